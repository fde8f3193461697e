/* Stand-in (engine): writes a meeting's calendar (.ics) file into the cache folder. */
package com.belrozo.videobox.ptapp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import us.zoom.proguard.AppContextHolder;

public class MeetingHelper {
    /** inOutFileName[0] is the file's base name in, and its path out; false if it cannot be written. */
    public boolean createIcsFileFromMeeting(MeetingInfoProtos.MeetingInfoProto meeting, String[] inOutFileName,
                                            String timeZoneId, long startTime, String extra) {
        File file = new File(AppContextHolder.getAppContext().getCacheDir(), inOutFileName[0] + ".ics");
        try (FileWriter out = new FileWriter(file)) {
            out.write("BEGIN:VCALENDAR\nVERSION:2.0\nBEGIN:VEVENT\nSUMMARY:" + meeting.getTopic()
                    + "\nURL:" + meeting.getJoinUrl() + "\nEND:VEVENT\nEND:VCALENDAR\n");
        } catch (IOException e) {
            return false;
        }
        inOutFileName[0] = file.getAbsolutePath();
        return true;
    }
}
