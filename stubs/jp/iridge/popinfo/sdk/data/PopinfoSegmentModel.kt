// Stand-in for the Popinfo SDK's segment model (jp.iridge.popinfo.sdk.data), which Maven Central
// does not serve: the segments (interest groups) a user can opt in to.
package jp.iridge.popinfo.sdk.data

class PopinfoSegmentModel {
    class Segment(val id: String, val name: String) {
        var isSelected = false
    }
}
