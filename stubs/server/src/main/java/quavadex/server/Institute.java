// Part of the institute-server replacement (stubs/server): the institute's data and every UserDetails.asmx operation.
package quavadex.server;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import quavadex.server.Soap.Params;

/**
 * The institute's data: admin content seeded from {@code seed.json} (config, courses, subjects,
 * content and tests, OMR sheets, notifications, ledger, ads, feedback forms, class attendance, one
 * candidate) and the state the app's requests write (candidates, attempts and answers, chats,
 * tickets, feedback answers, attendance, views, logouts). Every operation of UserDetails.asmx is
 * answered here from that data; all access is synchronized on this object.
 */
public final class Institute {
    static final DateTimeFormatter ROW = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.US);
    static final DateTimeFormatter SERVERDATE = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm", Locale.US);
    static final DateTimeFormatter US_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    static final DateTimeFormatter US_DATETIME = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm", Locale.US);
    static final DateTimeFormatter UPLOADED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

    /** A candidate (student) account. */
    public static final class Candidate {
        public String mid, pin, psw, sname, mob, email, course, refid, mcode, modid;
        /** ACTIVE, or PENDING until the registration code is confirmed. */
        public String status = "ACTIVE";
        public String vcode = "", device = "", photo = "";
        /** ACTSERVICE: the seed's services for an enrolled candidate, "A,L" (the unpaid guest) for a self-registered one. */
        public String services = "A,L";
        public LocalDateTime lastLogin, lastLogout;
        public final Map<String, String> fields = new LinkedHashMap<>();
    }

    /** One answer of an uploaded attempt, as posted (by position). */
    public static final class Answer {
        public final int qno;
        public final String text, status, time;

        Answer(int qno, String text, String status, String time) {
            this.qno = qno;
            this.text = text;
            this.status = status;
            this.time = time;
        }
    }

    /** A file posted through a page's file field (an assignment's answers). */
    public static final class Upload {
        public final String name, type;
        public final byte[] data;
        public LocalDateTime at;

        Upload(String name, String type, byte[] data) {
            this.name = name;
            this.type = type;
            this.data = data;
        }
    }

    /** A candidate's attempt at a test: CREATED (1000), LOCKED (started), UPLOADED. */
    public static final class Attempt {
        public final String mid, exid;
        public String status = "CREATED", dtStatus = "", loginCnt = "", sheet = "", escore = "";
        public LocalDateTime created, started, uploaded;
        public final List<Answer> answers = new ArrayList<>();
        public int score, max;
        public final Map<String, Integer> sections = new LinkedHashMap<>();

        Attempt(String mid, String exid) {
            this.mid = mid;
            this.exid = exid;
        }
    }

    /** A chat message of a video (VIDEO) or doubt (DOUBT) thread. */
    public static final class Chat {
        public int id;
        public String cat, vid, smid, forid, snm, text, typ, quizqno = "0";
        public LocalDateTime at;
    }

    /** A helpdesk ticket. */
    public static final class Ticket {
        public int id;
        public String mid, subject, issue, status = "Open", comment = "";
        public LocalDateTime at;
    }

    /** A meeting attendance row (MarkAttendance INSERT, then UPDATE). */
    public static final class Attendance {
        public String mid, vid, act;
        public LocalDateTime join, leave;
    }

    /** A content item or test of the seed. */
    static final class Item {
        final Map<String, String> f = new LinkedHashMap<>();
        final List<String> subjects = new ArrayList<>();
        final List<String> alloc = new ArrayList<>();
        final List<Map<String, String>> questions = new ArrayList<>();
        LocalDateTime from, to, finBefore, upldBefore;

        String get(String k) {
            return f.getOrDefault(k, "");
        }

        boolean isTest() {
            return get("SECTION").equals("TEST") || get("SECTION").equals("OMR");
        }
    }

    final Map<String, String> cfg = new LinkedHashMap<>();
    final Map<String, String> matter = new LinkedHashMap<>();
    final List<Map<String, String>> courses = new ArrayList<>(), subjects = new ArrayList<>(), ledger = new ArrayList<>(),
            ads = new ArrayList<>(), notifications = new ArrayList<>(), classAttendance = new ArrayList<>();
    final List<Map<String, Object>> registerFields = new ArrayList<>(), feedback = new ArrayList<>();
    final List<Item> items = new ArrayList<>();
    final Map<String, OmrReader.Sheet> sheets = new LinkedHashMap<>();
    final Map<String, String> files = new LinkedHashMap<>(), pages = new LinkedHashMap<>();

    private final Map<String, Candidate> candidates = new LinkedHashMap<>();
    private final Map<String, Attempt> attempts = new LinkedHashMap<>();
    private final List<Chat> chats = new ArrayList<>();
    /** The lectures' quizzes by "vid:qno", their questions keyed and marked as tests' are; the submitted ones by "mid:vid:qno". */
    private final Map<String, Item> quizzes = new LinkedHashMap<>();
    private final Map<String, Attempt> quizAttempts = new LinkedHashMap<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private final Map<String, Map<String, String>> feedbackAnswers = new LinkedHashMap<>();
    private final List<Attendance> attendance = new ArrayList<>();
    private final Map<String, LocalDateTime> viewed = new LinkedHashMap<>(); // candidate:item -> first view
    private final List<String> errorLog = new ArrayList<>();
    private final Map<String, String> questionImages = new HashMap<>(), testPhotos = new HashMap<>();
    private final Map<String, Upload> assignments = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final LocalDateTime seededAt;
    private int nextMid = 5001, nextChat = 1, nextTicket = 1;

    Institute(Map<String, Object> seed, LocalDateTime now) {
        seededAt = now.truncatedTo(ChronoUnit.MINUTES);
        strings(seed.get("institute"), cfg);
        strings(seed.get("matter"), matter);
        rows(seed.get("courses"), courses);
        rows(seed.get("subjects"), subjects);
        rows(seed.get("ledger"), ledger);
        rows(seed.get("ads"), ads);
        rows(seed.get("notifications"), notifications);
        rows(seed.get("classAttendance"), classAttendance);
        for (Object o : list(seed.get("registerFields"))) registerFields.add(map(o));
        for (Object o : list(seed.get("feedback"))) feedback.add(map(o));
        strings(seed.get("files"), files);
        strings(seed.get("pages"), pages);
        for (Object o : list(seed.get("sheets"))) {
            OmrReader.Sheet s = new OmrReader.Sheet(strings(o, new LinkedHashMap<>()));
            sheets.put(s.id, s);
        }
        for (Object o : list(seed.get("content"))) {
            Map<String, Object> m = map(o);
            Item it = new Item();
            for (Map.Entry<String, Object> e : m.entrySet()) {
                if (e.getValue() instanceof String) it.f.put(e.getKey(), (String) e.getValue());
            }
            it.from = at(it.get("FROM"));
            it.to = at(it.get("TO"));
            it.finBefore = it.f.containsKey("FINBEFORE") ? at(it.get("FINBEFORE")) : it.to;
            it.upldBefore = it.f.containsKey("UPLDBEFORE") ? at(it.get("UPLDBEFORE")) : it.finBefore;
            it.subjects.addAll(split(it.get("SUBJECTS")));
            it.alloc.addAll(split(it.f.getOrDefault("ALLOC", "ALL")));
            for (Object q : list(m.get("QUESTIONS"))) it.questions.add(strings(q, new LinkedHashMap<>()));
            String keys = it.get("KEYS");
            for (int i = 0; i < keys.length(); i++) {
                it.questions.add(new LinkedHashMap<>(Map.of("QNO", String.valueOf(i + 1), "KEY", keys.substring(i, i + 1),
                        "SEC", it.get("SEC"), "MARKS", it.f.getOrDefault("MARKS", "1"), "NEG", it.f.getOrDefault("NEG", "0"))));
            }
            items.add(it);
        }
        for (Object o : list(seed.get("candidates"))) {
            Map<String, String> m = strings(o, new LinkedHashMap<>());
            Candidate c = new Candidate();
            c.mid = m.get("MID");
            c.pin = m.get("PIN");
            c.psw = m.get("PSW");
            c.sname = m.get("SNAME");
            c.mob = m.getOrDefault("MOB", "");
            c.email = m.getOrDefault("EMAIL", "");
            c.course = m.getOrDefault("COURSE", "");
            c.refid = m.getOrDefault("REFID", "");
            c.mcode = m.getOrDefault("MCODE", "");
            c.modid = m.getOrDefault("MODID", "1");
            c.services = m.getOrDefault("ACTSERVICE", cfg.get("ACTSERVICE"));
            strings(map(o).get("FIELDS"), c.fields);
            candidates.put(c.mid, c);
        }
        for (Object o : list(seed.get("chats"))) {
            Map<String, String> m = strings(o, new LinkedHashMap<>());
            Chat ch = new Chat();
            ch.id = nextChat++;
            ch.cat = m.get("CAT");
            ch.vid = m.get("VID");
            ch.smid = "0";
            ch.forid = "0";
            ch.snm = cfg.get("FACULTYNM");
            ch.text = m.get("TEXT");
            ch.typ = "";
            ch.at = at(m.get("AT"));
            ch.quizqno = m.getOrDefault("QUIZQNO", "0");
            chats.add(ch);
        }
        for (Object o : list(seed.get("quizzes"))) {
            Item q = new Item();
            strings(o, q.f);
            for (Object x : list(map(o).get("QUESTIONS"))) {
                Map<String, String> s = strings(x, new LinkedHashMap<>(Map.of("SEC", q.get("GRPNM"), "MARKS", q.get("MARKS"), "NEG", q.get("NEG"))));
                s.put("QNO", s.get("QID"));
                s.put("OPTIONS", String.join("\n", list(map(x).get("OPTIONS")).toArray(new String[0])));
                q.questions.add(s);
            }
            quizzes.put(q.get("VID") + ":" + q.get("QNO"), q);
        }
        for (Object o : list(seed.get("tickets"))) {
            Map<String, String> m = strings(o, new LinkedHashMap<>());
            Ticket t = new Ticket();
            t.id = nextTicket++;
            t.mid = m.get("MID");
            t.subject = m.get("SUBJECT");
            t.issue = m.get("ISSUE");
            t.status = m.get("STATUS");
            t.comment = m.getOrDefault("COMMENT", "");
            t.at = at(m.get("AT"));
            tickets.add(t);
        }
    }

    /** The institute as seeded by the module's {@code seed.json}. */
    public static Institute fromSeed() {
        try (InputStream in = Institute.class.getResourceAsStream("/seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            @SuppressWarnings("unchecked") Map<String, Object> cf = (Map<String, Object>) Json.object(text).get("institute");
            // "{base}" in the seed stands for the service's own address
            text = text.replace("{base}", "http://" + cf.get("HOST") + "/" + cf.get("PROJECT"));
            return new Institute(Json.object(text), LocalDateTime.now());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json: " + e, e);
        }
    }

    // ---- state for tests -------------------------------------------------------------------

    public synchronized Candidate candidate(String pin) {
        for (Candidate c : candidates.values()) {
            if (pin.equals(c.pin)) return c;
        }
        return null;
    }

    public synchronized Attempt attempt(String mid, String exid) {
        return attempts.get(mid + ":" + exid);
    }

    public synchronized List<Attendance> attendance() {
        return new ArrayList<>(attendance);
    }

    public synchronized List<Chat> chats() {
        return new ArrayList<>(chats);
    }

    /** A candidate's submitted answers to a lecture's quiz, scored, or null. */
    public synchronized Attempt quizAttempt(String mid, String vid, String qno) {
        return quizAttempts.get(mid + ":" + vid + ":" + qno);
    }

    public synchronized List<Ticket> tickets() {
        return new ArrayList<>(tickets);
    }

    public synchronized Map<String, String> feedbackAnswers(String mid, String fdbckid) {
        return feedbackAnswers.getOrDefault(mid + ":" + fdbckid, Collections.emptyMap());
    }

    public synchronized List<String> errorLog() {
        return new ArrayList<>(errorLog);
    }

    public synchronized boolean viewed(String mid, String exid) {
        return viewed.containsKey(mid + ":" + exid);
    }

    /** The text of a file the server serves under {@code /<project>/Files/}, or null. */
    synchronized String file(String name) {
        return files.get(name);
    }

    synchronized String page(String name) {
        return pages.get(name);
    }

    synchronized OmrReader.Sheet sheet(String id) {
        return sheets.get(id);
    }

    // ---- dispatch --------------------------------------------------------------------------

    /** How far the server's clock is off from this machine's (a server whose clock is wrong); zero from the seed. */
    public volatile Duration clockOffset = Duration.ZERO;

    /** The JSON text answering one operation, or null for an operation this service lacks. */
    public synchronized String call(Params p) {
        LocalDateTime now = LocalDateTime.now().plus(clockOffset).truncatedTo(ChronoUnit.MINUTES);
        switch (p.method) {
            case "getPkgDetails20720": return pkgDetails(p);
            case "GETINFOMATTER_2061": return infoMatter(p);
            case "CheckLOGIN_2061": return login(p, now);
            case "mobSaveRegister2061": return register(p);
            case "ChkVcodeUpdate2061": return verify(p, now);
            case "CheckHome_20719": return home(p);
            case "GETADS_20711": return ads(p, now);
            case "GETSUBJECTS_20719": return subjectsOf(p);
            case "GetServerAllocatedCourse_20719":
            case "GetSwipAllocatedQuery_20719":
            case "GetServerTest_2061": return list(p, now);
            case "CheckServerAllocatedContent20719": return detail(p, now);
            case "CheckServerAllocatedPackage20719": return packageItem(p, now);
            case "GetTestInst2061": return instructions(p);
            case "CheckTestTopQ20719": return topQ(p);
            case "CreateServerTestRecords20720": return createAttempt(p, now);
            case "GetOLTQNO20720": return question(p);
            case "CheckUpdateTestStatus2061": return lockAttempt(p, now);
            case "UploadAns240614": return upload(p, now);
            case "NewGetResult20719": return results(p);
            case "CheckSubjectiveRecordFound2078": return subjective(p);
            case "GetLockExidAttStatus_2061": return unlock(p);
            case "CandPhotoSave2061":
            case "CandTestPhotoSave2061": return photo(p);
            case "GetCandInfo2061": return profile(p);
            case "GetRegister": return registerForm(p);
            case "SaveRegister": return saveProfile(p);
            case "GetAccount2061": return accounts(p);
            case "GetCandComm2061": return notices(p, "GetCandComm2061", "");
            case "PopNotify2061": return notices(p, "PopUpNotify2061", p.get("notifyID"));
            case "GetCandComplnt2061": return ticketList(p);
            case "GetCandComplntSubmit2061": return ticketSubmit(p, now);
            case "IssueResolutionSubmit2061": return ticketResponse(p);
            case "GetFdBckList2061": return feedbackList(p);
            case "GetFdBckQuestion2061": return feedbackQuestions(p);
            case "GetAllVideosChat20719": return chatList(p, "VIDEO", "VIDEOCHATALLRESPONSE");
            case "GetAllDoubtsChat20719": return chatList(p, "DOUBT", "GetAllDoubtsChat20719");
            case "GetVideoChatRespSubmit20719": return chatPost(p, now);
            case "MarkAttendance": return markAttendance(p, now);
            case "MyAttendanceShow": return myAttendance(p);
            case "UpdateOutDt2061": return logout(p, now);
            case "GetSaveError": return saveError(p, now);
            case "CheckTestData": return checkTestData(p);
            case "GetOnlTestDetails1": return quizPadTests(p, now);
            case "GetQuizQuestion20719": return quizQuestions(p);
            default: return null;
        }
    }

    // ---- start, login, registration --------------------------------------------------------

    private String pkgDetails(Params p) {
        String k = "getPkgDetails20720";
        if (!p.get("pkgNM").equals(cfg.get("PKG"))) return one(k, row("MSG", "Application is not registered with the institute.", "LOGERR", "PKGNM"));
        List<Object> crs = new ArrayList<>();
        for (Map<String, String> c : courses) crs.add(row("ID", c.get("ID"), "VAL", c.get("VAL")));
        Map<String, Object> r = row("MSG", "true", "LOGERR", "true");
        for (String f : new String[]{"CID", "LBLCAP", "LOGO", "TXTACCPT", "USRFLD", "SERVERIP", "ISADDMENHOST", "ORGNM",
                "ENQUIRY", "THEME", "PRIVACYURL", "GUESTUSERURL", "TEST", "CONTENT"}) {
            r.put(f, cfg.getOrDefault(f, ""));
        }
        r.put("CRSVAL20", crs);
        return one(k, r);
    }

    private String infoMatter(Params p) {
        String k = "GETINFOMATTER_2061";
        if (!p.get("CID").equals(cfg.get("PKG"))) return one(k, row("MSG", "Application is not registered with the institute.", "LOGERR", "CID"));
        Map<String, Object> r = row("MSG", "true");
        r.putAll(matter);
        return one(k, r);
    }

    private String login(Params p, LocalDateTime now) {
        String k = "CheckLOGIN_2061";
        Candidate c = candidate(p.get("pin"));
        String err = c == null || !c.psw.equals(p.get("psw")) || !c.status.equals("ACTIVE") ? "USERPASSFAILED"
                : !cfg.get("CID").equals(p.get("cid")) ? "USERPASSFAILED"
                : device(c, p.get("CurrentDevID")) ? "DEVICEMISMATCHED"
                : oldVersion(p.get("AppVersion")) ? "VERSIONUPDATE" : "NOERROR";
        if (!err.equals("NOERROR")) return one(k, row("ERRNUM", err));
        c.device = p.get("CurrentDevID");
        c.lastLogin = now;
        return one(k, identity(c, row("ERRNUM", "NOERROR", "CID", cfg.get("CID"))));
    }

    private Map<String, Object> identity(Candidate c, Map<String, Object> r) {
        r.put("MID", c.mid);
        r.put("REFID", c.refid);
        r.put("SNAME", c.sname);
        r.put("MCODE", c.mcode);
        r.put("COURSENM", courseName(c.course));
        r.put("TOKEN", tokens(c));
        return r;
    }

    /** TOKEN as the app's course and package lists read it: the content kinds the candidate has, quoted for an SQL IN (...). */
    private String tokens(Candidate c) {
        Set<String> kinds = new LinkedHashSet<>();
        for (Item it : items) {
            String kind = it.get("PGTYPE");
            if (!it.isTest() && allocated(it, c)) kinds.add("'" + kind.substring(0, Math.min(4, kind.length())) + "'");
        }
        return String.join(",", kinds);
    }

    private String register(Params p) {
        String k = "mobSaveRegister2061";
        String mob = p.get("mob").trim();
        String name = p.get("sname").trim();
        if (!mob.matches("\\d{10}")) return one(k, row("MSG", "Enter a valid 10 digit mobile number.", "LOGERR", "true"));
        if (name.isEmpty()) return one(k, row("MSG", "Enter your name.", "LOGERR", "true"));
        Candidate c = null;
        for (Candidate x : candidates.values()) {
            if (x.mob.equals(mob)) c = x;
        }
        if (c != null && c.status.equals("ACTIVE")) return one(k, row("MSG", "Mobile number already registered. Login with your username.", "LOGERR", "true"));
        if (c == null) {
            c = new Candidate();
            c.mid = String.valueOf(nextMid++);
            c.pin = mob;
            c.psw = String.valueOf(100000 + random.nextInt(900000));
            c.refid = cfg.getOrDefault("REFPREFIX", "R") + c.mid;
            c.mcode = c.refid;
            c.modid = "1";
            c.status = "PENDING";
            candidates.put(c.mid, c);
        }
        c.mob = mob;
        c.sname = name;
        String s2 = p.get("s2NM");
        if (s2.contains("|")) {
            for (String fld : s2.split("¡")) {
                String[] kv = fld.split("\\|", 2);
                if (kv.length == 2) c.fields.put(kv[0], kv[1]);
            }
        } else {
            c.email = s2;
        }
        c.course = p.get("s3C1N");
        c.device = p.get("devID");
        c.vcode = String.valueOf(1000 + random.nextInt(9000));
        // the SMS the institute sends to the mobile number, shown on the server's console
        System.out.println("SMS to " + mob + ": " + cfg.get("ORGNM") + " registration code " + c.vcode + ". Username " + c.pin
                + ", password " + c.psw + ".");
        return one(k, row("MSG", "true", "VCODE", c.vcode, "PIN", c.pin, "PSW", c.psw, "LOGERR", "true"));
    }

    private String verify(Params p, LocalDateTime now) {
        String k = "ChkVcodeUpdate2061";
        Candidate c = null;
        for (Candidate x : candidates.values()) {
            if (x.mob.equals(p.get("mob")) && !x.vcode.isEmpty()) c = x;
        }
        if (c == null || !c.vcode.equals(p.get("vcode").trim())) return one(k, row("ERRNUM", "USERPASSFAILED"));
        if (oldVersion(p.get("AppVersion"))) return one(k, row("ERRNUM", "VERSIONUPDATE"));
        c.status = "ACTIVE";
        c.vcode = "";
        c.device = p.get("devID");
        c.lastLogin = now;
        return one(k, identity(c, row("ERRNUM", "NOERROR")));
    }

    /** NOERROR, or the ERRNUM that makes the app log out, for a call carrying the candidate's identity. */
    private String check(Candidate c, Params p) {
        if (c == null || !c.status.equals("ACTIVE")) return "USERPASSFAILED";
        String pin = p.get("pin", "PIN"), psw = p.get("psw", "PSW");
        if (!pin.isEmpty() && !pin.equals(c.pin) || !psw.isEmpty() && !psw.equals(c.psw)) return "USERPASSFAILED";
        if (device(c, p.get("devID", "DEVID"))) return "DEVICEMISMATCHED";
        if (oldVersion(p.get("UserAppVersn", "VERSION"))) return "VERSIONUPDATE";
        return "NOERROR";
    }

    private boolean device(Candidate c, String dev) {
        return !dev.isEmpty() && !c.device.isEmpty() && !c.device.equals(dev);
    }

    private boolean oldVersion(String v) {
        String min = cfg.getOrDefault("MINVERSION", "");
        if (v.isEmpty() || min.isEmpty()) return false;
        String[] a = v.split("\\."), b = min.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? num(a[i]) : 0, y = i < b.length ? num(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private Candidate who(Params p) {
        return candidates.get(p.get("mid", "MID"));
    }

    private String home(Params p) {
        String k = "CheckHome_20719";
        Candidate c = who(p);
        String err = check(c, p);
        // a rejected candidate keeps no services; the home screen logs out on an empty ACTSERVICE
        if (!err.equals("NOERROR")) return one(k, row("ERRNUM", err, "SHOWSERVICE", "", "ACTSERVICE", ""));
        Map<String, Object> r = row("ERRNUM", "NOERROR", "VERMSG", "", "SHOWSERVICE", cfg.get("SHOWSERVICE"),
                "ACTSERVICE", c.services, "TKALL", "", "TOKEN", tokens(c), "MODID", c.modid);
        for (String f : new String[]{"LRNSCOREURL", "ASSIGNMENTURL", "ZOOMCREDENTIALS", "PAYURL", "PROFILEUPDATEURL", "URLCHAT",
                "URLTESTSESSION", "URLATT"}) {
            r.put(f, cfg.getOrDefault(f, ""));
        }
        if (r.get("PROFILEUPDATEURL").toString().endsWith(".aspx")) r.put("PROFILEUPDATEURL", r.get("PROFILEUPDATEURL") + "?mid=" + c.mid);
        r.put("BRID", cfg.getOrDefault("BRID", ""));
        r.put("C1N", c.course);
        r.put("C3N", "");
        r.put("FLD", "");
        return one(k, r);
    }

    private String logout(Params p, LocalDateTime now) {
        Candidate c = who(p);
        if (c == null) return one("UpdateOutDt2061", row("MSG", "Candidate not found.", "LOGERR", "true"));
        c.lastLogout = now;
        c.device = "";
        return one("UpdateOutDt2061", row("MSG", "true"));
    }

    // ---- lists, details, packages ----------------------------------------------------------

    private boolean allocated(Item it, Candidate c) {
        return it.alloc.contains("ALL") || it.alloc.contains(c.course) || it.alloc.contains(c.mid);
    }

    private static String section(String homeSection) {
        switch (homeSection) {
            case "TEST": case "OMR": case "DOUBT": case "VIDEO": case "ENOT": case "EDOC": case "LINK":
            case "ASSIGNMENTS": case "LIVESESSION": case "PACKAGE": return homeSection;
            case "": return "PACKAGE";
            default: return "COURSE";
        }
    }

    private String subjectsOf(Params p) {
        String k = "GETSUBJECTS_20719";
        Candidate c = who(p);
        if (!check(c, p).equals("NOERROR")) return one(k, row("MSG", "Invalid Credentials!", "LOGERR", check(c, p)));
        String sec = section(p.get("HOMESECTION"));
        Set<String> ids = new LinkedHashSet<>();
        boolean combined = false;
        for (Item it : items) {
            if (!it.get("SECTION").equals(sec) || !allocated(it, c)) continue;
            ids.addAll(it.subjects);
            combined |= it.subjects.size() > 1 && it.isTest();
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> s : subjects) {
            if (ids.contains(s.get("SUBID"))) rows.add(row("MSG", "true", "SUBID", s.get("SUBID"), "SUBNM", s.get("SUBNM")));
        }
        if (combined) rows.add(row("MSG", "true", "SUBID", "0", "SUBNM", "Combined"));
        if (rows.isEmpty()) return one(k, row("MSG", "No subjects are allocated yet.", "LOGERR", "true"));
        return reply(k, rows);
    }

    private String list(Params p, LocalDateTime now) {
        String k = p.method;
        Candidate c = who(p);
        String err = check(c, p);
        if (!err.equals("NOERROR")) return one(k, row("MSG", "Invalid Credentials!", "ERRNUM", err, "LOGERR", "true"));
        String sec = k.equals("GetServerTest_2061") ? "TEST" : section(p.get("HOMESECTION"));
        String subject = p.get("SECTION");
        List<Object> rows = new ArrayList<>();
        for (Item it : items) {
            if (!it.get("SECTION").equals(sec) || !allocated(it, c)) continue;
            if (!subject.isEmpty() && !(subject.equals("0") ? it.subjects.size() > 1 : it.subjects.containsAll(split(subject)))) continue;
            // a started test is the device's (LOCKED, then SUBMITTED there) until its upload: a list reply keeps off it
            if (it.isTest() && testStatus(it, attempts.get(c.mid + ":" + it.get("EXID")), now).equals("LOCKED")) continue;
            rows.add(contentRow(it, c, now, k.equals("GetSwipAllocatedQuery_20719"))); // a swipe's rows are read as detail rows
        }
        if (rows.isEmpty()) return one(k, row("MSG", "No content is allocated yet.", "ERRNUM", "NOERROR", "LOGERR", "true"));
        @SuppressWarnings("unchecked") Map<String, Object> first = (Map<String, Object>) rows.get(0);
        Map<String, Object> head = row("ERRNUM", "NOERROR", "SERVERDATE", now.format(SERVERDATE), "MSG", "true");
        head.putAll(first);
        rows.set(0, head);
        return reply(k, rows);
    }

    /** The §1.4 row of an item for a candidate; detail (and swipe) rows add STSTXT, DESCR, GETSERVERDATE, LABMODE. */
    private Map<String, Object> contentRow(Item it, Candidate c, LocalDateTime now, boolean detail) {
        Attempt a = attempts.get(c.mid + ":" + it.get("EXID"));
        String sts = it.isTest() ? testStatus(it, a, now) : contentStatus(it, c, now);
        String sdt = "", edt = "";
        if (a != null && a.started != null) sdt = a.started.format(ROW);
        if (a != null && a.uploaded != null) edt = a.uploaded.format(ROW);
        LocalDateTime seen = viewed.get(c.mid + ":" + it.get("EXID"));
        if (seen != null && !Arrays.asList("ZOOM", "LVID", "LIVE").contains(it.get("PGTYPE"))) sdt = seen.format(ROW); // live items: attendance
        for (Attendance at : attendance) {
            if (at.mid.equals(c.mid) && at.vid.equals(it.get("EXID"))) {
                sdt = at.join.format(ROW);
                edt = at.leave == null ? "" : at.leave.format(ROW);
            }
        }
        List<String> names = new ArrayList<>();
        for (String id : it.subjects) names.add(subjectName(id));
        Map<String, Object> r = row("MSG", "true", "EXID", it.get("EXID"), "EXNM", it.get("EXNM"), "EXSTDT", it.from.format(ROW),
                "EXENDT", it.to.format(ROW), "PGTYPE", it.get("PGTYPE"), "CATEGORY", it.get("CATEGORY"), "SDT", sdt, "EDT", edt,
                "SECTIONS", String.join(",", names), "SECTIONID", String.join(",", it.subjects), "ORD", it.f.getOrDefault("ORD", "1"),
                "QTIME", it.get("QTIME"), "EDETAILS", it.get("EDETAILS"), "URL", it.get("URL"),
                "QCNT", it.isTest() ? String.valueOf(it.questions.size()) : "0", "STS", sts,
                "EXSETTINGS", it.get("EXSETTINGS"), "FLNM", it.get("FLNM"), "SETNO", it.get("SETNO"),
                "FINBEFORETIME", it.finBefore.format(ROW), "UPLDBEFORETIME", it.upldBefore.format(ROW),
                "EXDUR", it.f.getOrDefault("EXDUR", "0"), "CHATSETTING", it.f.getOrDefault("CHATSETTING", "0"),
                "PLAYERSETTING", it.f.getOrDefault("PLAYERSETTING", "0"), "PLAYERURL", it.get("PLAYERURL"),
                "URLASSIGNMENT", it.get("URLASSIGNMENT").isEmpty() ? "" : it.get("URLASSIGNMENT") + "?mid=" + c.mid + "&exid=" + it.get("EXID"), "MAXSUPID", "0", "MAXIDM", "0", "MAXIDA", "0",
                "ESCORETST", it.get("ESCORETST"), "URLESCORE", it.get("ESCORETST").isEmpty() ? "" : "http://" + cfg.get("HOST") + "/" + cfg.get("PROJECT")
                        + "/EScore.aspx?mid=" + c.mid + "&exid=" + it.get("EXID"), "SINGLEPDF", it.get("SINGLEPDF"),
                "DISMODULE", it.f.getOrDefault("DISMODULE", moduleSeq(it.get("CATEGORY"))[0]));
        if (detail) {
            r.put("STSTXT", sts);
            OmrReader.Sheet s = sheets.get(it.get("SHEETID"));
            r.put("DESCR", s != null ? Json.write(s.descr()) : it.get("SECTION").equals("OMR") ? "" : it.get("EDETAILS"));
            r.put("GETSERVERDATE", now.format(ROW));
            r.put("LABMODE", it.f.getOrDefault("LABMODE", it.get("SECTION").equals("OMR") ? "OMR" : "OFF"));
        }
        return r;
    }

    private static String testStatus(Item it, Attempt a, LocalDateTime now) {
        if (now.isBefore(it.from)) return "COMING";
        if (a != null && a.status.equals("UPLOADED")) return "UPLOADED";
        if (a != null && a.status.equals("LOCKED")) return now.isAfter(it.upldBefore) ? "INCOMPLETE" : "LOCKED";
        return now.isAfter(it.to) ? "ABSENT" : "PENDING";
    }

    private String contentStatus(Item it, Candidate c, LocalDateTime now) {
        if (now.isBefore(it.from)) return "COMING";
        boolean seen = viewed.containsKey(c.mid + ":" + it.get("EXID"));
        if (assignments.containsKey(c.mid + ":" + it.get("EXID"))) return "UPLOADED";
        if (now.isAfter(it.to)) {
            boolean live = Arrays.asList("ZOOM", "LVID", "LIVE").contains(it.get("PGTYPE"));
            return live && !seen ? "ABSENT" : "PASSED";
        }
        return seen ? "OPENED" : "PENDING";
    }

    private Item item(String exid) {
        for (Item it : items) {
            if (it.get("EXID").equals(exid)) return it;
        }
        return null;
    }

    private String detail(Params p, LocalDateTime now) {
        String k = p.method;
        Candidate c = who(p);
        Item it = item(p.get("CONTENTID"));
        if (c == null || it == null || !allocated(it, c)) return one(k, row("MSG", "Content not found.", "LOGERR", "true"));
        if (it.isTest()) {
            for (Attempt a : attempts.values()) {
                Item other = item(a.exid);
                if (a.mid.equals(c.mid) && a.status.equals("LOCKED") && !a.exid.equals(it.get("EXID"))
                        && other.get("SECTION").equals(it.get("SECTION")) && !now.isAfter(other.upldBefore)) {
                    return one(k, row("MSG", it.get("SECTION").equals("OMR") ? "Another OMR Exam in process. Can not start new."
                            : "Another test in process. Can not start new.", "LOGERR", "true"));
                }
            }
        }
        Map<String, Object> r = contentRow(it, c, now, true);
        if (!it.isTest() && !now.isBefore(it.from) && !now.isAfter(it.to)) viewed.putIfAbsent(c.mid + ":" + it.get("EXID"), now);
        return one(k, r);
    }

    private String packageItem(Params p, LocalDateTime now) {
        String k = p.method;
        Candidate c = who(p);
        Item it = item(p.get("CONTENTID"));
        if (c == null || it == null || !allocated(it, c)) return one(k, row("MSG", "Content not found.", "ERRNUM", "SHOWERROR"));
        String module = p.get("CONTENTMODULE");
        int seq = (int) num(p.get("CONTENTSEQ"));
        if (!module.isEmpty()) {
            for (Item o : items) {
                String[] ms = moduleSeq(o.get("CATEGORY"));
                if (o.get("SECTION").equals("PACKAGE") && ms[0].equals(module) && num(ms[1]) < seq
                        && !viewed.containsKey(c.mid + ":" + o.get("EXID"))) {
                    return one(k, row("MSG", "Complete \"" + o.get("EXNM") + "\" of " + module + " first.", "ERRNUM", "SHOWERROR"));
                }
            }
        }
        if (now.isBefore(it.from) || now.isAfter(it.to)) return one(k, contentRow(it, c, now, true));
        viewed.putIfAbsent(c.mid + ":" + it.get("EXID"), now);
        return one(k, contentRow(it, c, now, true));
    }

    private static String[] moduleSeq(String category) {
        if (!category.contains("#") || !category.contains("[")) return new String[]{"", "0"};
        String[] s = category.split("#")[0].trim().split("\\[");
        return new String[]{s[0].trim(), s.length > 1 ? s[1].replace("]", "").trim() : "0"};
    }

    // ---- tests -----------------------------------------------------------------------------

    private String instructions(Params p) {
        Item it = item(p.get("exID"));
        String html = it == null ? "" : it.f.getOrDefault("INSTRUCTIONS", cfg.getOrDefault("INSTRUCTIONS", ""));
        return Json.write(row("INSTRUCTION FILE", html.replace("{QCNT}", it == null ? "0" : String.valueOf(it.questions.size()))
                .replace("{EXDUR}", it == null ? "0" : it.get("EXDUR"))));
    }

    private String topQ(Params p) {
        Item it = item(p.get("EXID"));
        List<Object> rows = new ArrayList<>();
        if (it != null) {
            for (Map<String, String> q : it.questions) {
                if (q.containsKey("TPQ")) rows.add(row("MSG", "true", "EXID", it.get("EXID"), "TID1", q.get("TID1"),
                        "QNO", q.get("QNO"), "QTID", q.get("QTID"), "TPQ", q.get("TPQ")));
            }
        }
        return rows.isEmpty() ? one("CheckTestTopQ", row("MSG", "false", "LOGERR", "true")) : reply("CheckTestTopQ", rows);
    }

    private String createAttempt(Params p, LocalDateTime now) {
        String k = "CreateServerTestRecords20720";
        Candidate c = who(p);
        Item it = item(p.get("exId"));
        if (c == null || it == null || !it.isTest() || !allocated(it, c)) return one(k, row("MSG", "Test not found.", "LOGERR", "true"));
        if (now.isBefore(it.from)) return one(k, row("MSG", "Test has not started yet.", "LOGERR", "true"));
        Attempt a = attempts.get(c.mid + ":" + it.get("EXID"));
        if (a != null && a.status.equals("UPLOADED")) return one(k, row("MSG", "Test already submitted.", "LOGERR", "true"));
        if (a == null && now.isAfter(it.to)) return one(k, row("MSG", "Test is closed.", "LOGERR", "true"));
        if (a == null) {
            a = new Attempt(c.mid, it.get("EXID"));
            a.created = now;
            attempts.put(c.mid + ":" + a.exid, a);
        }
        return one(k, row("MSG", "1000", "LOGERR", "true"));
    }

    private String question(Params p) {
        String k = "ONLINE TEST QUESTIONS";
        Candidate c = who(p);
        Item it = item(p.get("exId"));
        if (c == null || it == null || attempts.get(c.mid + ":" + it.get("EXID")) == null) {
            return one(k, row("MSG", "Test record not found. Open the test again.", "LOGERR", "true"));
        }
        String set = p.get("setNo");
        if (!split(it.get("SETNO")).contains(set)) return one(k, row("MSG", "Question set " + set + " not found.", "LOGERR", "true"));
        Map<String, String> q = null;
        for (Map<String, String> x : it.questions) {
            if (x.get("QNO").equals(p.get("qno"))) q = x;
        }
        if (q == null) return one(k, row("MSG", "Question " + p.get("qno") + " not found.", "LOGERR", "true"));
        List<String> opts = split(q.getOrDefault("OPTIONS", ""), "\\|");
        String blk = q.getOrDefault("BLKTYP", "0");
        Map<String, Object> r = row("MSG", "true", "QFULSUB", q.get("SEC"), "QSET", set, "BLKTYP", blk,
                "ANSKEY", q.get("KEY").replaceAll(".", "*"), "MATROW", q.getOrDefault("MATROW", "0"), "MATCOL", q.getOrDefault("MATCOL", "0"),
                "QUESTION", image(it.get("EXID") + ":" + q.get("QNO"), q.getOrDefault("TEXT", "Question " + q.get("QNO"))),
                "INSTR", "");
        for (int i = 1; i <= 5; i++) {
            boolean has = i <= opts.size();
            r.put("OP" + i, has ? image(it.get("EXID") + ":" + q.get("QNO") + ":" + i, opts.get(i - 1)) : "");
            r.put("OPLBL" + i, has ? String.valueOf((char) ('A' + i - 1)) : "");
        }
        return one(k, r);
    }

    private String image(String key, String text) {
        return questionImages.computeIfAbsent(key, x -> Media.text(text));
    }

    private String lockAttempt(Params p, LocalDateTime now) {
        String k = "CheckUpdateTestStatus2061";
        Attempt a = attempts.get(p.get("mid") + ":" + p.get("exId"));
        if (a == null) return one(k, row("MSG", "Test record not found.", "LOGERR", "true"));
        if (a.status.equals("CREATED")) {
            a.status = "LOCKED";
            a.started = now;
        }
        return one(k, row("MSG", "true"));
    }

    private String upload(Params p, LocalDateTime now) {
        String k = "UploadAns2061";
        Candidate c = who(p);
        if (c == null) return one(k, row("MSG", "Candidate not found.", "RESULT", "Upload refused: unknown candidate.", "LOGERR", "true"));
        if (p.get("SaveType").equalsIgnoreCase("FEEDBACK")) {
            Map<String, Object> form = form(p.get("exId"));
            if (form == null) return one(k, row("MSG", "false", "RESULT", "Feedback form not found.", "LOGERR", "true"));
            List<String> qids = p.all("fdqid"), ans = p.all("fdOpID");
            Map<String, String> stored = new LinkedHashMap<>();
            for (int i = 0; i < Math.min(qids.size(), ans.size()); i++) {
                String answer = ans.get(i);
                for (Map<String, String> o : options(form, qids.get(i))) {
                    if (o.get("OPID").equals(answer.split(";")[0])) answer = o.get("OPNM");
                }
                stored.put(qids.get(i), answer);
            }
            feedbackAnswers.put(c.mid + ":" + p.get("exId"), stored);
            return one(k, row("MSG", "true", "RESULT", "Thank you for your feedback.", "LOGERR", "true"));
        }
        if (p.get("SaveType").equalsIgnoreCase("QUIZ")) return quizUpload(c, p, now);
        Item it = item(p.get("exId"));
        Attempt a = attempts.get(c.mid + ":" + p.get("exId"));
        if (it == null || a == null) return one(k, row("MSG", "Test record not found.", "RESULT", "Test record not found.", "LOGERR", "true"));
        if (a.status.equals("UPLOADED")) return one(k, row("MSG", "Test already uploaded.", "RESULT", "Test already uploaded.", "LOGERR", "true"));
        List<String> qno = p.all("QNo"), txt = p.all("OpTxt"), sts = p.all("Qstatus"), time = p.all("QTime");
        a.answers.clear();
        for (int i = 0; i < qno.size(); i++) {
            if (num(qno.get(i)) <= 0) continue;
            a.answers.add(new Answer((int) num(qno.get(i)), i < txt.size() ? txt.get(i) : "", i < sts.size() ? sts.get(i) : "0",
                    i < time.size() ? time.get(i) : "0"));
        }
        a.status = "UPLOADED";
        a.uploaded = now;
        a.dtStatus = p.get("DTStatus");
        a.loginCnt = p.get("loginCnt");
        a.sheet = p.get("OMRSheetImage");
        score(it, a);
        return one(k, row("MSG", "true", "RESULT", "Test Uploaded. Score " + a.score + "/" + a.max, "LOGERR", "true"));
    }

    /** The quiz of a lecture (exId) that holds the questions answered (fdqid, fdOpID), stored once per candidate and scored. */
    private String quizUpload(Candidate c, Params p, LocalDateTime now) {
        String k = "UploadAns2061";
        List<String> qids = p.all("fdqid"), ans = p.all("fdOpID"), time = p.all("QTime");
        Item q = null;
        for (Item x : quizzes.values()) {
            if (x.get("VID").equals(p.get("exId")) && x.questions.stream().anyMatch(s -> qids.contains(s.get("QID")))) q = x;
        }
        if (q == null) return one(k, row("MSG", "Quiz not found.", "RESULT", "Quiz not found.", "LOGERR", "true"));
        String key = c.mid + ":" + q.get("VID") + ":" + q.get("QNO");
        if (quizAttempts.containsKey(key)) return one(k, row("MSG", "Quiz Already submitted!", "RESULT", "Quiz Already submitted!", "LOGERR", "true"));
        Attempt a = new Attempt(c.mid, q.get("VID"));
        for (int i = 0; i < Math.min(qids.size(), ans.size()); i++) {
            a.answers.add(new Answer((int) num(qids.get(i)), ans.get(i), ans.get(i).isEmpty() ? "0" : "1", i < time.size() ? time.get(i) : "0"));
        }
        a.status = "UPLOADED";
        a.uploaded = now;
        score(q, a);
        quizAttempts.put(key, a);
        return one(k, row("MSG", "true", "RESULT", "Quiz Submitted. Score " + a.score + "/" + a.max, "LOGERR", "true"));
    }

    /** Marks of each answered question against the key: +MARKS when right, -NEG when wrong; per section too. */
    static void score(Item it, Attempt a) {
        a.score = 0;
        a.max = 0;
        a.sections.clear();
        Map<Integer, Answer> byQno = new HashMap<>();
        for (Answer x : a.answers) byQno.put(x.qno, x);
        for (Map<String, String> q : it.questions) {
            a.max += (int) num(q.getOrDefault("MARKS", "1"));
            int got = marks(q, byQno.get((int) num(q.get("QNO"))));
            a.score += got;
            a.sections.merge(q.get("SEC"), got, Integer::sum);
        }
    }

    /** An answer given (answered, or answered and marked for review). */
    static boolean answered(Answer x) {
        return x != null && !x.text.isEmpty() && (x.status.equals("1") || x.status.equals("4"));
    }

    /** A question's marks for an answer: +MARKS right, -NEG wrong, 0 unanswered or not marked here (subjective blocks). */
    static int marks(Map<String, String> q, Answer x) {
        if (!answered(x) || Arrays.asList("15", "17", "18", "19").contains(q.getOrDefault("BLKTYP", "0"))) return 0;
        return correct(q.get("KEY"), x.text) ? (int) num(q.getOrDefault("MARKS", "1")) : -(int) num(q.getOrDefault("NEG", "0"));
    }

    static boolean correct(String key, String answer) {
        String k = key.trim().toUpperCase(Locale.ROOT), v = answer.trim().toUpperCase(Locale.ROOT);
        if (k.matches("[A-E]+") && v.matches("[A-E]+")) {
            char[] x = k.toCharArray(), y = v.toCharArray();
            Arrays.sort(x);
            Arrays.sort(y);
            return Arrays.equals(x, y);
        }
        Matcher range = Pattern.compile("(-?[\\d.]+)~(-?[\\d.]+)").matcher(k);
        try {
            if (range.matches()) {
                double d = Double.parseDouble(v);
                return d >= Double.parseDouble(range.group(1)) && d <= Double.parseDouble(range.group(2));
            }
            if (k.matches("-?[\\d.]+")) return Math.abs(Double.parseDouble(k) - Double.parseDouble(v)) < 1e-9;
        } catch (NumberFormatException e) {
            return false;
        }
        return k.equals(v);
    }

    /** The questions of the quiz a teacher's chat row (QRID) sent in a lecture (QID, QNO); options A, B... */
    private String quizQuestions(Params p) {
        String k = "QUIZ QUESTION";
        Candidate c = who(p);
        Item q = quizzes.get(p.get("QID") + ":" + p.get("QNO"));
        boolean sent = chats.stream().anyMatch(ch -> String.valueOf(ch.id).equals(p.get("QRID")) && ch.vid.equals(p.get("QID")) && ch.quizqno.equals(p.get("QNO")));
        if (c == null || q == null || !sent) return one(k, row("MSG", "Quiz Questions Not Found!", "LOGERR", "true"));
        if (quizAttempts.containsKey(c.mid + ":" + p.get("QID") + ":" + p.get("QNO"))) return one(k, row("MSG", "Quiz Already submitted!", "LOGERR", "true"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> s : q.questions) {
            List<Object> optn = new ArrayList<>();
            char id = 'A';
            for (String o : s.get("OPTIONS").split("\n")) optn.add(row("OPNM", o, "OPID", String.valueOf(id++)));
            rows.add(row("MSG", "true", "STATUS", "0", "BTNACTION", "", "QNO", String.valueOf(rows.size() + 1), "QID", s.get("QID"),
                    "QUESTION", s.get("QUESTION"), "GRPNM", q.get("GRPNM"), "QOPTN", optn, "ANSOPTN", new ArrayList<>()));
        }
        return reply(k, rows);
    }

    private String results(Params p) {
        String k = "ONLINERESULT";
        Candidate c = who(p);
        if (c == null) return one(k, row("MSG", "Candidate not found.", "LOGERR", "true"));
        List<Object> rows = new ArrayList<>();
        String page = "http://" + cfg.get("HOST") + "/" + cfg.get("PROJECT");
        for (Attempt a : attempts.values()) {
            if (!a.mid.equals(c.mid) || !a.status.equals("UPLOADED")) continue;
            Item it = item(a.exid);
            int n = 0, above = 0, below = 0;
            for (Attempt o : attempts.values()) {
                if (!o.exid.equals(a.exid) || !o.status.equals("UPLOADED")) continue;
                n++;
                if (o.score > a.score) above++;
                if (o.score <= a.score) below++;
            }
            List<Object> rm = new ArrayList<>();
            for (Map.Entry<String, Integer> e : a.sections.entrySet()) rm.add(row("SNM", e.getKey(), "SMK", String.valueOf(e.getValue())));
            boolean omr = it.get("SECTION").equals("OMR");
            String sheet = omr && !a.sheet.isEmpty() ? "http://" + cfg.get("HOST") + "/" + cfg.get("PROJECT") + "/Sheet.aspx?mid=" + a.mid + "&exid=" + a.exid : "http://NA/";
            rows.add(row("MSG", "true", "EXNO", it.get("CATEGORY"), "EXTYP", omr ? "OMR" : "CBT", "EXNM", it.get("EXNM"),
                    "EXDT", a.uploaded.format(US_DATETIME), "MYSCORE", String.valueOf(a.score), "MAX", String.valueOf(a.max),
                    "PRTILE", String.format(Locale.US, "%.2f", 100.0 * below / n), "RANK", String.valueOf(above + 1),
                    "EXSTCOUNT", String.valueOf(n), "SOLBTNSTS", it.get("SOLURL").isEmpty() ? "0" : "1", "SOLBTNTTL", "Solution",
                    "MCODE", c.mcode, "REFID", c.refid, "SHEETURL", sheet, "ANLYSURL", page + "/Analysis.aspx?mid=" + a.mid + "&exid=" + a.exid,
                    "SOLURL", it.get("SOLURL").isEmpty() ? "http://NA/" : it.get("SOLURL"), "REVURL", page + "/Review.aspx?mid=" + a.mid + "&exid=" + a.exid,
                    "REVBTNTTL", "Review", "SHOWSOL", it.f.getOrDefault("SHOWSOL", "0"), "RM", rm));
        }
        if (rows.isEmpty()) return one(k, row("MSG", "No results yet.", "LOGERR", "true"));
        return reply(k, rows);
    }

    /** The uploaded OMR sheet image (Base64 JPEG) of an attempt, or "" . */
    synchronized String sheetImage(String mid, String exid) {
        Attempt a = attempts.get(mid + ":" + exid);
        return a == null ? "" : a.sheet;
    }

    private String subjective(Params p) {
        Attempt a = attempts.get(p.get("MID") + ":" + p.get("EXID"));
        return one(p.method, row("MSG", "true", "ESCOREUPLD", a != null && !a.escore.isEmpty() ? "true" : "false"));
    }

    /** Stores a subjective answer sheet sent from the URLESCORE page; false when there is no attempt. */
    synchronized boolean escore(String mid, String exid, String data) {
        Attempt a = attempts.get(mid + ":" + exid);
        if (a == null || data.isEmpty()) return false;
        a.escore = data;
        return true;
    }

    // ---- pages made per candidate (…/<name>.aspx?mid=&exid=) -------------------------------

    /**
     * The page of a result's analysis or review, an assignment's submission or the profile update,
     * for GET (form and file null) or a POST of the page's form (its fields, its uploaded file); null
     * for another page.
     */
    synchronized String aspx(String name, Map<String, String> q, Map<String, String> form, Upload file) {
        Candidate c = candidates.get(q.getOrDefault("mid", ""));
        Item it = item(q.getOrDefault("exid", ""));
        Attempt a = attempts.get(q.get("mid") + ":" + q.get("exid"));
        StringBuilder h = new StringBuilder("<html><body>");
        switch (name) {
            case "Analysis.aspx":
            case "Review.aspx":
                if (a == null || !a.status.equals("UPLOADED")) return h + "<p>No result of this test was found.</p></body></html>";
                Map<Integer, Answer> byQno = new HashMap<>();
                for (Answer x : a.answers) byQno.put(x.qno, x);
                Map<String, int[]> secs = new LinkedHashMap<>();
                h.append("<h3>").append(esc(it.get("EXNM"))).append(name.startsWith("A") ? ": analysis" : ": review").append("</h3><p>Score ")
                        .append(a.score).append(" / ").append(a.max).append("</p><table border=\"1\">");
                if (!name.startsWith("A")) h.append("<tr><th>Q</th><th>Question</th><th>Your answer</th><th>Key</th><th>Marks</th></tr>");
                for (Map<String, String> x : it.questions) {
                    Answer ans = byQno.get((int) num(x.get("QNO")));
                    String given = answered(ans) ? ans.text : "";
                    int got = marks(x, ans);
                    boolean right = got > 0;
                    int[] sec = secs.computeIfAbsent(x.get("SEC"), k -> new int[4]);
                    sec[given.isEmpty() ? 2 : right ? 0 : 1]++;
                    sec[3] += got;
                    if (!name.startsWith("A")) h.append("<tr><td>").append(x.get("QNO")).append("</td><td>")
                            .append(esc(x.getOrDefault("TEXT", "Question " + x.get("QNO")))).append("</td><td>").append(esc(given.isEmpty() ? "-" : given))
                            .append("</td><td>").append(esc(x.get("KEY"))).append("</td><td>").append(got).append("</td></tr>");
                }
                if (name.startsWith("A")) {
                    h.append("<tr><th>Section</th><th>Right</th><th>Wrong</th><th>Not answered</th><th>Marks</th></tr>");
                    for (Map.Entry<String, int[]> e : secs.entrySet()) {
                        int[] v = e.getValue();
                        h.append("<tr><td>").append(esc(e.getKey())).append("</td><td>").append(v[0]).append("</td><td>").append(v[1])
                                .append("</td><td>").append(v[2]).append("</td><td>").append(v[3]).append("</td></tr>");
                    }
                }
                return h.append("</table></body></html>").toString();
            case "Assignment.aspx":
                if (c == null || it == null || !it.get("SECTION").equals("ASSIGNMENTS")) return h + "<p>Assignment not found.</p></body></html>";
                String key = c.mid + ":" + it.get("EXID");
                if (file != null && file.data.length > 0) {
                    file.at = LocalDateTime.now().plus(clockOffset).truncatedTo(ChronoUnit.MINUTES);
                    assignments.put(key, file);
                    h.append("<p>Your answers were uploaded.</p>");
                }
                h.append("<h3>").append(esc(it.get("EXNM"))).append("</h3>");
                Upload u = assignments.get(key);
                if (u != null) h.append("<p>Submitted ").append(u.at.format(ROW)).append(": <a href=\"Assignment.aspx?mid=").append(c.mid)
                        .append("&amp;exid=").append(it.get("EXID")).append("&amp;file=1\">").append(esc(u.name)).append("</a></p>");
                return h.append("<form method=\"post\" enctype=\"multipart/form-data\"><p>Your answers (PDF or photo): ")
                        .append("<input type=\"file\" name=\"answers\" accept=\"application/pdf,image/*\"></p>")
                        .append("<input type=\"submit\" value=\"Upload\"></form></body></html>").toString();
            case "Profile.aspx":
                if (c == null) return h + "<p>Candidate not found.</p></body></html>";
                if (form != null) {
                    for (Map<String, Object> f : registerFields) {
                        String id = (String) f.get("CTRLID"), v = form.getOrDefault(id, "").trim();
                        if (v.isEmpty()) continue;
                        c.fields.put(id, v);
                        if (id.equals("9")) c.sname = v;
                        if (id.equals("11")) c.mob = v;
                        if (id.equals("12")) c.email = v;
                    }
                    h.append("<p>Profile saved.</p>");
                }
                h.append("<h3>Update your profile</h3><form method=\"post\">");
                for (Map<String, Object> f : registerFields) {
                    String id = (String) f.get("CTRLID"), v = c.fields.getOrDefault(id, "");
                    h.append("<p>").append(esc((String) f.get("LBLTTL"))).append(": ");
                    if (list(f.get("REGVAL")).isEmpty()) {
                        h.append("<input name=\"").append(id).append("\" value=\"").append(esc(v)).append("\">");
                    } else {
                        h.append("<select name=\"").append(id).append("\">");
                        for (Object o : list(f.get("REGVAL"))) {
                            Map<String, Object> opt = map(o);
                            h.append("<option value=\"").append(esc((String) opt.get("ID"))).append(opt.get("ID").equals(v) ? "\" selected>" : "\">")
                                    .append(esc((String) opt.get("VAL"))).append("</option>");
                        }
                        h.append("</select>");
                    }
                    h.append("</p>");
                }
                return h.append("<input type=\"submit\" value=\"Save\"></form></body></html>").toString();
            default:
                return null;
        }
    }

    /** The file a candidate uploaded for an assignment, or null. */
    public synchronized Upload assignment(String mid, String exid) {
        return assignments.get(mid + ":" + exid);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The proctoring photo taken before a test (Base64 JPEG), or null. */
    public synchronized String testPhoto(String mid, String exid) {
        return testPhotos.get(mid + ":" + exid);
    }

    /**
     * Clearing test data on the device is allowed unless the test is started on the server and
     * its upload time is still open (the attempt would be lost); a test not yet started is reset.
     */
    private String unlock(Params p) {
        Attempt a = attempts.get(p.get("MID") + ":" + p.get("EXID"));
        Item it = item(p.get("EXID"));
        if (a != null && a.status.equals("LOCKED") && it != null && !LocalDateTime.now().isAfter(it.upldBefore)) {
            return one(p.method, row("MSG", "Request Denied by Admin.", "LOGERR", "true"));
        }
        if (a != null && a.status.equals("CREATED")) attempts.remove(p.get("MID") + ":" + p.get("EXID"));
        return one(p.method, row("MSG", "true"));
    }

    private String checkTestData(Params p) {
        Attempt a = attempts.get(p.get("mid") + ":" + p.get("exID"));
        return one("CheckTestData", row("MSG", a == null ? "false" : "true", "STS", a == null ? "" : a.status));
    }

    private String quizPadTests(Params p, LocalDateTime now) {
        String k = "ONLINE TEST DETAILS";
        Candidate c = who(p);
        if (c == null) return one(k, row("MSG", "Candidate not found.", "LOGERR", "true"));
        List<Object> rows = new ArrayList<>();
        for (Item it : items) {
            if (!it.get("SECTION").equals("TEST") || !allocated(it, c)) continue;
            rows.add(row("MSG", "true", "LABMODE", "OFF", "EXID", it.get("EXID"), "EXTYPE", "CBT", "EXDUR", it.get("EXDUR"),
                    "EXNO", it.get("CATEGORY"), "STS", testStatus(it, attempts.get(c.mid + ":" + it.get("EXID")), now),
                    "PINSTS", "1", "DEVSTS", "1", "EXSTDT", it.from.format(ROW), "EXENDT", it.to.format(ROW),
                    "FINBEFORETIME", it.finBefore.format(ROW), "UPLDBEFORETIME", it.upldBefore.format(ROW), "DEMO", "0",
                    "EXSETTINGS", it.get("EXSETTINGS"), "SUBIDS", String.join(",", it.subjects), "FULLSUBNM", subjectName(it.subjects.get(0)),
                    "SETNO", it.get("SETNO"), "BUYTESTURL", "", "EXNM", it.get("EXNM"), "DISPEXSTDT", it.from.format(ROW),
                    "QNO_COUNT", String.valueOf(it.questions.size()), "SUBNM", subjectName(it.subjects.get(0))));
        }
        return rows.isEmpty() ? one(k, row("MSG", "No tests.", "LOGERR", "true")) : reply(k, rows);
    }

    // ---- profile, accounts, notices, helpdesk, feedback ------------------------------------

    private String photo(Params p) {
        String k = "CANDIDATE PHOTO";
        Candidate c = who(p);
        String cp = p.get("cp");
        if (c == null) return one(k, row("MSG", "Candidate not found.", "LOGERR", "true"));
        if (cp.isEmpty()) return one(k, row("MSG", "No photo was received.", "LOGERR", "true"));
        if (p.method.equals("CandTestPhotoSave2061")) {
            if (item(p.get("GEXID")) == null) return one(k, row("MSG", "Test not found.", "LOGERR", "true"));
            testPhotos.put(c.mid + ":" + p.get("GEXID"), cp);
            return one(k, row("MSG", "true", "RESULT", "Photo saved."));
        }
        c.photo = cp;
        return one(k, row("MSG", "true", "RESULT", "Profile photo updated."));
    }

    private String profile(Params p) {
        String k = "CANDIDATE INFORMATION";
        Candidate c = who(p);
        if (c == null) return one(k, row("MSG", "Candidate not found.", "LOGERR", "true"));
        List<Object> shown = new ArrayList<>(), byCtrl = new ArrayList<>();
        shown.add(row("LBLTTL", "Name", "VAL", c.sname));
        shown.add(row("LBLTTL", "Username", "VAL", c.pin));
        shown.add(row("LBLTTL", "Registration No.", "VAL", c.refid));
        shown.add(row("LBLTTL", "Mobile", "VAL", c.mob));
        shown.add(row("LBLTTL", "Email", "VAL", c.email));
        shown.add(row("LBLTTL", "Course", "VAL", courseName(c.course)));
        for (Map<String, Object> f : registerFields) {
            String id = (String) f.get("CTRLID");
            byCtrl.add(row("CTRLID", id, "VAL", c.fields.getOrDefault(id, "")));
        }
        return one(k, row("MSG", "true", "CP", c.photo, "CANDVAL2061", shown, "CANDVAL", byCtrl, "CANDVAL17", shown,
                "PAYURL", cfg.getOrDefault("PAYURL", ""), "VALIDURL", "", "LOGERR", "true"));
    }

    private String registerForm(Params p) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> f : registerFields) {
            Map<String, Object> r = row("MSG", "true", "LOGERR", "true");
            r.putAll(f);
            if (!r.containsKey("REGVAL")) r.put("REGVAL", new ArrayList<>());
            rows.add(r);
        }
        return reply("REGISTER", rows);
    }

    private String saveProfile(Params p) {
        String k = "PROFILE SAVE";
        Candidate c = who(p);
        if (c == null) return one(k, row("MSG", "Candidate not found.", "LOGERR", "true", "RESULT", ""));
        for (String fld : p.all("fld")) {
            String[] kv = fld.split("\\|", 2);
            if (kv.length == 2) c.fields.put(kv[0], kv[1]);
            if (kv.length == 2 && kv[0].equals("9")) c.sname = kv[1];
        }
        return one(k, row("MSG", "true", "LOGERR", "true", "RESULT", "Profile saved."));
    }

    private String accounts(Params p) {
        String k = "ACCOUNTS2061";
        Candidate c = who(p);
        if (c == null) return one(k, row("MSG", "Candidate not found.", "LOGERR", "true", "PAYSTS", "", "PAYURL", ""));
        long due = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> l : ledger) {
            if (!l.get("MID").equals(c.mid)) continue;
            long amt = num(l.get("AMT"));
            due += l.get("ACT").equals("CR") ? -amt : amt;
            rows.add(row("MSG", "true", "TRNDT", at(l.get("AT")).format(US_DATE), "AMT", l.get("AMT"), "ACT", l.get("ACT"),
                    "DETAILS", l.get("DETAILS"), "PAYSTS", "", "PAYURL", ""));
        }
        if (rows.isEmpty()) return one(k, row("MSG", "No transactions.", "LOGERR", "true", "PAYSTS", "", "PAYURL", ""));
        Map<String, Object> last = rows.get(rows.size() - 1);
        last.put("PAYSTS", due > 0 ? "Due: " + due : "Paid");
        last.put("PAYURL", due > 0 ? cfg.getOrDefault("PAYURL", "") : "");
        return reply(k, new ArrayList<>(rows));
    }

    private String notices(Params p, String k, String after) {
        Candidate c = who(p);
        if (c == null) return one(k, row("MSG", "false", "LOGERR", "true"));
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> n : notifications) {
            boolean to = n.get("MID").equals("0") || n.get("MID").equals(c.mid) || n.get("MID").equals("C" + c.course);
            if (to && num(n.get("ID")) > num(after)) mine.add(n);
        }
        mine.sort((x, y) -> Long.compare(num(y.get("ID")), num(x.get("ID"))));
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> n : mine) {
            rows.add(row("MSG", "true", "ID", n.get("ID"), "MID", c.mid, "FOLDT", at(n.get("AT")).format(ROW), "REMARK", n.get("REMARK"),
                    "C1", n.getOrDefault("C1", ""), "C2", n.get("C2"), "C3", n.get("C3"), "GRPNM", n.getOrDefault("GRPNM", "")));
        }
        return rows.isEmpty() ? one(k, row("MSG", "false", "LOGERR", "true")) : reply(k, rows);
    }

    private String ticketList(Params p) {
        String k = "CANDIDATE COMPLAINTS";
        Candidate c = who(p);
        List<Object> rows = new ArrayList<>();
        for (int i = tickets.size() - 1; i >= 0; i--) {
            Ticket t = tickets.get(i);
            if (c != null && t.mid.equals(c.mid)) rows.add(row("MSG", "true", "ISSUID", String.valueOf(t.id), "STSNM", t.status,
                    "DT", t.at.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.US)),
                    "ISSUE", t.subject + ": " + t.issue, "COMMENT", t.comment));
        }
        return rows.isEmpty() ? one(k, row("MSG", "No tickets raised.", "LOGERR", "true")) : reply(k, rows);
    }

    private String ticketSubmit(Params p, LocalDateTime now) {
        String k = "COMPLAINTS";
        Candidate c = who(p);
        if (c == null) return one(k, row("MSG", "Candidate not found.", "LOGERR", "true"));
        if (p.get("issue").trim().isEmpty()) return one(k, row("MSG", "Describe the issue.", "LOGERR", "true"));
        Ticket t = new Ticket();
        t.id = nextTicket++;
        t.mid = c.mid;
        t.subject = p.get("sub");
        t.issue = p.get("issue");
        t.at = now;
        tickets.add(t);
        return one(k, row("MSG", "true"));
    }

    private String ticketResponse(Params p) {
        String k = "RESOLUTION";
        for (Ticket t : tickets) {
            if (String.valueOf(t.id).equals(p.get("issueID")) && t.mid.equals(p.get("mid"))) {
                t.comment = t.comment.isEmpty() ? p.get("response") : t.comment + "\n" + p.get("response");
                return one(k, row("MSG", "true", "RESULT", "Response saved."));
            }
        }
        return one(k, row("MSG", "Issue not found.", "LOGERR", "true"));
    }

    private Map<String, Object> form(String fdbckid) {
        for (Map<String, Object> f : feedback) {
            if (fdbckid.equals(f.get("FDBCKID"))) return f;
        }
        return null;
    }

    /** The options of one feedback question with their ids (QID*10+n). */
    private static List<Map<String, String>> options(Map<String, Object> form, String qid) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Object q : list(form.get("QUESTIONS"))) {
            Map<String, Object> m = map(q);
            if (!qid.equals(m.get("QID"))) continue;
            int n = 1;
            for (Object o : list(m.get("OPTIONS"))) {
                Map<String, String> r = new LinkedHashMap<>();
                r.put("OPNM", (String) o);
                r.put("OPID", String.valueOf(num(qid) * 10 + n++));
                l.add(r);
            }
        }
        return l;
    }

    private String feedbackList(Params p) {
        String k = "FEEDBACK LIST";
        Candidate c = who(p);
        if (c == null || feedback.isEmpty()) return one(k, row("MSG", "No feedback forms.", "LOGERR", "true"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> f : feedback) {
            rows.add(row("MSG", "true", "FDBCKID", f.get("FDBCKID"), "FDBKSTS",
                    feedbackAnswers.containsKey(c.mid + ":" + f.get("FDBCKID")) ? "DONE" : "PENDING", "GRPNM", f.get("GRPNM")));
        }
        return reply(k, rows);
    }

    private String feedbackQuestions(Params p) {
        String k = "FEEDBACK QUESTION";
        Candidate c = who(p);
        Map<String, Object> f = form(p.get("fdid"));
        if (c == null || f == null || list(f.get("QUESTIONS")).isEmpty()) return one(k, row("MSG", "Feedback Questions Not Found!", "LOGERR", "true"));
        if (feedbackAnswers.containsKey(c.mid + ":" + p.get("fdid"))) return one(k, row("MSG", "Feedback Already submitted!", "LOGERR", "true"));
        List<Object> rows = new ArrayList<>();
        int qno = 1;
        for (Object o : list(f.get("QUESTIONS"))) {
            Map<String, Object> q = map(o);
            List<Object> optn = new ArrayList<>(options(f, (String) q.get("QID")));
            rows.add(row("MSG", "true", "QNO", String.valueOf(qno++), "QID", q.get("QID"), "QUESTION", q.get("QUESTION"),
                    "GRPNM", f.get("GRPNM"), "OPTN", optn));
        }
        return reply(k, rows);
    }

    // ---- ads, chats, attendance, errors ----------------------------------------------------

    private String ads(Params p, LocalDateTime now) {
        String k = "GETADS_20711";
        Candidate c = who(p);
        if (c == null || !check(c, p).equals("NOERROR")) return one(k, row("MSG", "false", "LOGERR", "true"));
        long max = num(p.get("MAXID"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> a : ads) {
            LocalDateTime from = at(a.get("FROM")), to = at(a.get("TO"));
            if (num(a.get("EXID")) <= max || now.isBefore(from) || now.isAfter(to)) continue;
            rows.add(row("MSG", "true", "MAXADSID", a.get("EXID"), "CATEGORY", a.get("CATEGORY"), "EXID", a.get("EXID"),
                    "EXNM", a.get("EXNM"), "EXSTDT", from.format(ROW), "EXENDT", to.format(ROW), "EDETAILS", a.getOrDefault("EDETAILS", ""),
                    "ADSURL", a.getOrDefault("ADSURL", ""), "EXSETTINGS", "", "FILEURL", a.get("IMAGE")));
        }
        return rows.isEmpty() ? one(k, row("MSG", "false", "LOGERR", "true")) : reply(k, rows);
    }

    private String chatList(Params p, String cat, String k) {
        Candidate c = who(p);
        long after = num(p.get("MAXID"));
        int count = 0;
        List<Chat> mine = new ArrayList<>();
        for (Chat ch : chats) {
            boolean seen = ch.cat.equals(cat) && ch.vid.equals(p.get("vid"))
                    && (c != null && (ch.smid.equals(c.mid) || ch.forid.equals("0") || ch.forid.equals(c.mid)));
            if (!seen) continue;
            count++;
            if (ch.id > after) mine.add(ch);
        }
        List<Object> rows = new ArrayList<>();
        for (Chat ch : mine) {
            rows.add(row("MSG", "true", "ID", String.valueOf(ch.id), "GVID", ch.vid, "FLAG", ch.smid.equals("0") ? "T" : "S",
                    "ASSDATE", ch.at.format(DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a", Locale.US)),
                    "TIMESTMP", ch.at.format(UPLOADED), "FORID", ch.forid, "SMID", ch.smid, "FNM", ch.snm, "SNM", ch.snm,
                    "RESPONSE", ch.text, "LOGERR", "true", "RESPACCPT", "1", "TYP", ch.typ, "QUIZQNO", ch.quizqno,
                    "CHATRCNT", String.valueOf(count), "MAXID", String.valueOf(ch.id)));
        }
        return rows.isEmpty() ? one(k, row("MSG", "false", "LOGERR", "true")) : reply(k, rows);
    }

    private String chatPost(Params p, LocalDateTime now) {
        String k = "GetVideoChatRespSubmit20719";
        Candidate c = who(p);
        Item it = item(p.get("vid"));
        if (c == null || it == null || p.get("msg").isEmpty()) return "false";
        Chat ch = new Chat();
        ch.id = nextChat++;
        ch.cat = p.get("cat").isEmpty() ? "VIDEO" : p.get("cat");
        ch.vid = p.get("vid");
        ch.smid = c.mid;
        ch.forid = cfg.getOrDefault("FACULTYID", "1");
        ch.snm = p.get("snm").isEmpty() ? c.sname : p.get("snm");
        ch.text = p.get("msg");
        ch.typ = p.get("TYP");
        ch.at = now;
        chats.add(ch);
        return one(k, row("MSG", "true", "ID", String.valueOf(ch.id)));
    }

    private String markAttendance(Params p, LocalDateTime now) {
        Candidate c = who(p);
        if (c == null || item(p.get("vid")) == null) return one("MarkAttendance", row("MSG", "Not found.", "LOGERR", "true"));
        Attendance open = null;
        for (Attendance a : attendance) {
            if (a.mid.equals(c.mid) && a.vid.equals(p.get("vid")) && a.leave == null) open = a;
        }
        if (p.get("mod").equalsIgnoreCase("UPDATE")) {
            if (open == null) return one("MarkAttendance", row("MSG", "No open attendance.", "LOGERR", "true"));
            open.leave = now;
        } else if (open == null) {
            Attendance a = new Attendance();
            a.mid = c.mid;
            a.vid = p.get("vid");
            a.act = p.get("act");
            a.join = now;
            attendance.add(a);
            viewed.putIfAbsent(c.mid + ":" + a.vid, now);
        }
        return one("MarkAttendance", row("MSG", "true"));
    }

    private String myAttendance(Params p) {
        Candidate c = who(p);
        if (c == null) return one("MYATTENDANCE", row("MSG", "Candidate not found.", "LOGERR", "true"));
        List<Object> rows = new ArrayList<>();
        if (c.modid.equals("1") || c.modid.equals("2")) {
            for (Map<String, String> a : classAttendance) {
                if (a.get("MID").equals(c.mid)) rows.add(row("MSG", "true", "ATTDT", at(a.get("AT")).format(ROW), "STATUS", a.get("STATUS"),
                        "FACNM", a.get("FACNM"), "TOPICNM", a.get("TOPICNM"), "NOTES", a.getOrDefault("NOTES", "")));
            }
            for (Attendance a : attendance) {
                if (a.mid.equals(c.mid)) rows.add(row("MSG", "true", "ATTDT", a.join.format(ROW), "STATUS", "PRESENT",
                        "FACNM", cfg.get("FACULTYNM"), "TOPICNM", item(a.vid).get("EXNM"), "NOTES", a.act));
            }
            return rows.isEmpty() ? one("MYATTENDANCE", row("MSG", "No attendance yet.", "LOGERR", "true")) : reply("MYATTENDANCE", rows);
        }
        for (Candidate s : candidates.values()) {
            if (s.modid.equals("1") || s.modid.equals("2")) {
                boolean present = attendance.stream().anyMatch(a -> a.mid.equals(s.mid));
                rows.add(row("MSG", "true", "MID", s.mid, "MNAME", s.sname, "FACULTY", c.sname, "STATUS", present ? "PRESENT" : "ABSENT", "TIME", ""));
            }
        }
        return reply("ATTENDANCE DETAILS", rows);
    }

    private String saveError(Params p, LocalDateTime now) {
        errorLog.add(now.format(ROW) + " " + p.get("mid") + " " + p.get("moduleNM") + ": " + p.get("error"));
        return one("GetSaveError", row("MSG", "true"));
    }

    // ---- helpers ---------------------------------------------------------------------------

    private String courseName(String id) {
        for (Map<String, String> c : courses) {
            if (c.get("ID").equals(id)) return c.get("VAL");
        }
        return "";
    }

    private String subjectName(String id) {
        for (Map<String, String> s : subjects) {
            if (s.get("SUBID").equals(id)) return s.get("SUBNM");
        }
        return "";
    }

    /** A seed time: "now" or offsets such as "-2d", "+1d3h", "+30m" from the time the seed was loaded. */
    LocalDateTime at(String spec) {
        LocalDateTime t = seededAt;
        Matcher m = Pattern.compile("([+-]?)(\\d+)([dhm])").matcher(spec == null ? "" : spec.replace(" ", ""));
        int sign = 1;
        while (m.find()) {
            if (!m.group(1).isEmpty()) sign = m.group(1).equals("-") ? -1 : 1;
            long n = sign * Long.parseLong(m.group(2));
            t = t.plus(n, m.group(3).equals("d") ? ChronoUnit.DAYS : m.group(3).equals("h") ? ChronoUnit.HOURS : ChronoUnit.MINUTES);
        }
        return t;
    }

    static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static List<String> split(String s) {
        return split(s, ",");
    }

    static List<String> split(String s, String sep) {
        List<String> l = new ArrayList<>();
        for (String x : s.split(sep)) {
            if (!x.trim().isEmpty()) l.add(x.trim());
        }
        return l;
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String one(String key, Map<String, Object> r) {
        return reply(key, new ArrayList<>(Collections.singletonList(r)));
    }

    static String reply(String key, List<Object> rows) {
        return Json.write(row(key, rows));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }

    private static Map<String, String> strings(Object o, Map<String, String> into) {
        for (Map.Entry<String, Object> e : map(o).entrySet()) {
            if (e.getValue() instanceof String) into.put(e.getKey(), (String) e.getValue());
        }
        return into;
    }

    private static void rows(Object o, List<Map<String, String>> into) {
        for (Object r : list(o)) into.add(strings(r, new LinkedHashMap<>()));
    }
}
