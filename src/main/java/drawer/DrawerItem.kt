package drawer

import feature.top.TopAction

/**
 * One row of the top screen's drawer: its label and the action a tap sends.
 */
data class DrawerItem(val title: String, val action: TopAction)
