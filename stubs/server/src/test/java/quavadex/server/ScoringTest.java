package quavadex.server;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;
import org.junit.Test;

/** Uploaded answers are scored against the keys: marks, negative marks, sections, rank among candidates. */
public class ScoringTest {
    private final Institute inst = Institute.fromSeed();

    @SuppressWarnings("unchecked")
    private Map<String, Object> call(String key, String op, String... kv) {
        Soap.Params p = new Soap.Params(op);
        for (int i = 0; i < kv.length; i += 2) p.add(kv[i], kv[i + 1]);
        return (Map<String, Object>) ((List<Object>) Json.object(inst.call(p)).get(key)).get(0);
    }

    private void sit(String mid, String... answers) {
        assertEquals("1000", call("CreateServerTestRecords20720", "CreateServerTestRecords20720", "cid", "902", "mid", mid, "exId", "202").get("MSG"));
        call("CheckUpdateTestStatus2061", "CheckUpdateTestStatus2061", "cid", "902", "mid", mid, "exId", "202");
        Soap.Params up = new Soap.Params("UploadAns240614").add("SaveType", "OLT").add("cid", "902").add("mid", mid).add("exId", "202");
        for (int q = 1; q <= 6; q++) up.add("QNo", String.valueOf(q));
        for (int q = 1; q <= 6; q++) up.add("OpTxt", answers[(q - 1) * 2]);
        for (int q = 1; q <= 6; q++) up.add("Qstatus", answers[(q - 1) * 2 + 1]);
        for (int q = 1; q <= 6; q++) up.add("QTime", "5");
        up.add("DTStatus", "1011");
        assertEquals("true", ((Map<?, ?>) ((List<?>) Json.object(inst.call(up)).get("UploadAns2061")).get(0)).get("MSG"));
    }

    @Test
    public void scoresSectionsAndRanks() {
        sit("1001", "B", "1", "9.8", "1", "CA", "1", "C", "1", "", "0", "B", "4");
        Map<String, Object> reg = call("mobSaveRegister2061", "mobSaveRegister2061", "cid", "902", "mob", "9811111111", "sname", "Ravi",
                "s2NM", "ravi@mail.example", "s3C1N", "11", "devID", "dev2");
        Map<String, Object> ok = call("ChkVcodeUpdate2061", "ChkVcodeUpdate2061", "mob", "9811111111", "vcode", (String) reg.get("VCODE"), "devID", "dev2");
        sit((String) ok.get("MID"), "B", "1", "", "0", "", "0", "", "0", "", "0", "", "0");

        Map<String, Object> mine = call("ONLINERESULT", "NewGetResult20719", "cid", "902", "mid", "1001");
        assertEquals("15", mine.get("MYSCORE"));
        assertEquals("24", mine.get("MAX"));
        assertEquals("1", mine.get("RANK"));
        assertEquals("2", mine.get("EXSTCOUNT"));
        assertEquals("[{SNM=Physics, SMK=8}, {SNM=Chemistry, SMK=3}, {SNM=Mathematics, SMK=4}]", mine.get("RM").toString());
        assertEquals("2", call("ONLINERESULT", "NewGetResult20719", "cid", "902", "mid", (String) ok.get("MID")).get("RANK"));
        assertEquals("Test already submitted.",
                call("CreateServerTestRecords20720", "CreateServerTestRecords20720", "cid", "902", "mid", "1001", "exId", "202").get("MSG"));
    }
}
