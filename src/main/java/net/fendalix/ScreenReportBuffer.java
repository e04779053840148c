/*
 * One screen's texts and images, copied by ReportSender under lock when pending is set.
 */
package net.fendalix;

import java.util.HashSet;

public final class ScreenReportBuffer {

    public final HashSet<String> texts = new HashSet<>();
    public final HashSet<String> images = new HashSet<>();
    public final Object lock = new Object();
    public boolean pending = false;
}
