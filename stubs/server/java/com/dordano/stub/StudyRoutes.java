/*
 * Stand-in backend (NOT the real server): the endpoints for audio courses, free listening, study tab, programme, certificates, study path, collection.
 * Its seed records are under "study" in stub-seed.json. Per-user state (collections, certificate
 * applications, programme sign-ups, share and button counters) lives on the user's JsonObject.
 */
package com.dordano.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static com.dordano.stub.StandInBackend.ApiError;
import static com.dordano.stub.StandInBackend.Call;
import static com.dordano.stub.StandInBackend.array;
import static com.dordano.stub.StandInBackend.page;
import static com.dordano.stub.StandInRoutes.BAD_INPUT;
import static com.dordano.stub.StandInRoutes.NOT_FOUND;
import static com.dordano.stub.StandInRoutes.PAGE_SIZE;
import static com.dordano.stub.StandInRoutes.find;
import static com.dordano.stub.StandInRoutes.text;

/**
 * Registers request handlers on the shared backend for audio courses, free listening tracks, study
 * themes, daily topics, programme courses, certificate applications and user collections. Each
 * handler answers from the backend's seed JSON, mainly its "study" object, and from the session
 * user's JsonObject, which also holds per-user state such as collections keyed by kind "1", "2" or
 * "3", certificate applications and study-plan authentication. Share, play and button counters are
 * written straight into the live seed records, so later answers see the new counts. Several paths
 * fetch whatever handler was already registered under the same path before replacing it, and fall
 * back to it for course ids missing from the audio courses or study sections, so register must run
 * after those earlier handlers exist. Audio links point at one second of generated 8 kHz silence,
 * and sections of a paid course the user has not bought get an empty url unless marked as an
 * audition.
 */
public final class StudyRoutes {

    /** Collection kinds as the app sends them: 1 free listening, 2 course, 3 news. */
    static final String[] KINDS = {"1", "2", "3"};

    private StudyRoutes() {
    }

    /** For tests: the stored account of userId (live: what the endpoints wrote into it), or null. */
    public static JsonObject account(StandInBackend s, String userId) {
        synchronized (s) {
            return s.users.get(userId);
        }
    }

    /** For tests: the live seed record of the "study" list listName whose key is value, or null. */
    public static JsonObject seedRecord(StandInBackend s, String listName, String key, String value) {
        synchronized (s) {
            return find(array(study(s).get(listName)), key, value);
        }
    }

    private static JsonObject study(StandInBackend s) {
        return s.seed.getAsJsonObject("study");
    }

    /** 1 s of silence as a WAV file (8 kHz, 8 bit, mono): what the stand-in serves under audio/. */
    static byte[] wav() {
        int samples = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            b.put((byte) 0x80);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(b.array(), 0, b.capacity());
        return out.toByteArray();
    }

    static void register(final StandInBackend s) {
        // GetSystemTimeStampRes: {sysTimeStamp}
        s.route("financial/getSystemTimeStamp", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("sysTimeStamp", String.valueOf(System.currentTimeMillis()));
            return r;
        });

        // ---- audio courses ----
        // QueryAudioCourseSubjectsDetailsRes: the course (with this user's isBuy) and its sections
        s.route("financial/coursesAudio/queryCourseAudioDetails", c -> audioDetails(s, c, ""));
        s.route("financial/coursesAudio/queryAudioCourseSubjectsDetails",
                c -> audioDetails(s, c, c.str("courseSubjectsId")));
        // QuerySingleAudioCourseSubjectsDetailsRes: a one-lesson course: its one section as videoInfo; the single
        // detail (querySingleCourseAudioDetails) and this player know the same courses: the audio courses here and
        // the classroom's one-lesson audio courses (CourseRoutes), whose lesson the classroom answers
        final StandInBackend.Handler singleDetail = s.routes.get("financial/coursesAudio/querySingleCourseAudioDetails");
        s.route("financial/coursesAudio/querySingleCourseAudioDetails", c -> {
            if (find(array(study(s).get("audioCourses")), "courseId", c.str("courseId")) == null) {
                return singleDetail.handle(c);
            }
            JsonObject r = audioDetails(s, c, "");
            r.remove("courseList");
            return r;
        });
        s.route("financial/coursesAudio/querySingleAudioCourseSubjectsDetails", c -> {
            if (find(array(study(s).get("audioCourses")), "courseId", c.str("courseId")) == null) {
                JsonObject course = CourseRoutes.single(s, c.str("courseId"), "audio");
                return CourseRoutes.lesson(s, course, CourseRoutes.sections(course).get(0).getAsJsonObject(), s.sessionUser(c));
            }
            JsonObject r = audioDetails(s, c, "");
            JsonArray list = r.getAsJsonArray("courseList");
            if (list.size() == 0) {
                throw new ApiError(NOT_FOUND, "课程暂未更新");
            }
            JsonObject first = list.get(0).getAsJsonObject();
            JsonObject video = r.getAsJsonObject("videoInfo");
            video.addProperty("origUrl", first.get("origUrl").getAsString());
            video.addProperty("duration", first.get("duration").getAsString());
            video.addProperty("durationMsec", first.get("durationMsec").getAsString());
            r.addProperty("courseSubjectsH5Url", s.baseUrl() + "h5/course/" + c.str("courseId") + ".html");
            r.remove("courseList");
            return r;
        });
        // an audio course's counters here; the classroom's courses by the handlers registered before (CourseRoutes)
        for (final String[] counter : new String[][]{{"Audition", "auditionPv"}, {"Buy", "buyPv"}}) {
            final String path = "financial/coursesAudio/updateCourses" + counter[0] + "ButtonPv";
            final StandInBackend.Handler classroom = s.routes.get(path);
            s.route(path, c -> {
                JsonObject audio = find(array(study(s).get("audioCourses")), "courseId", c.str("courseId"));
                return audio == null ? classroom.handle(c) : count(s, audio, counter[1]);
            });
        }

        // ---- free listening ----
        // ListFreeCoursesChoicenessRes: {listFreeCourses}: the three most listened
        s.route("financial/freeCourses/listFreeCoursesChoiceness", c -> {
            JsonArray all = array(s.seed.get("freeCourses")).deepCopy();
            JsonArray sorted = new JsonArray();
            while (all.size() > 0) {
                int best = 0;
                for (int i = 1; i < all.size(); i++) {
                    if (pv(all.get(i)) > pv(all.get(best))) {
                        best = i;
                    }
                }
                sorted.add(all.remove(best));
            }
            JsonObject r = new JsonObject();
            r.add("listFreeCourses", page(sorted, "0", 3));
            return r;
        });
        // ListFreeCoursesHomePageRes: the two free tracks to try after a finished series (the two most played)
        s.route("financial/freeCourses/listFreeCoursesHomePage", c -> {
            JsonObject r = s.routes.get("financial/freeCourses/listFreeCoursesChoiceness").handle(c).getAsJsonObject();
            r.add("listFreeCourses", page(r.getAsJsonArray("listFreeCourses"), "0", 2));
            return r;
        });
        // ListFreeCoursesAllRes: {listFreeCourses}, 12 a page
        s.route("financial/freeCourses/listFreeCoursesAll", c -> {
            JsonObject r = new JsonObject();
            r.add("listFreeCourses", page(array(s.seed.get("freeCourses")), c.str("pageIndex"), 12));
            return r;
        });
        // GetFreeCoursesInfoRes: the track, its author's tracks and the author
        s.route("financial/freeCourses/getFreeCoursesInfo", c -> {
            String id = c.str("coursesId");
            JsonObject author = null;
            for (JsonElement e : array(study(s).get("freeAuthors"))) {
                if (array(e.getAsJsonObject().get("tracks")).contains(new com.google.gson.JsonPrimitive(id))) {
                    author = e.getAsJsonObject();
                }
            }
            if (author == null) {
                throw new ApiError(NOT_FOUND, "该课程不存在");
            }
            // the asked track heads the list (the screen plays the list's first entry), the author's others follow
            JsonArray list = new JsonArray();
            list.add(freeTrack(s, id));
            for (JsonElement t : array(author.get("tracks"))) {
                if (!id.equals(t.getAsString())) {
                    list.add(freeTrack(s, t.getAsString()));
                }
            }
            JsonObject info = author.deepCopy();
            info.remove("tracks");
            JsonObject r = new JsonObject();
            r.add("freeCoursesInfo", freeTrack(s, id));
            r.add("listFreeCourses", list);
            r.add("authorInfo", info);
            r.addProperty("freeCoursesShareUrl", s.baseUrl() + "h5/free/" + id + ".html");
            return r;
        });
        s.route("financial/freeCourses/updateFreeCoursesSharePv", c -> {
            JsonObject free = find(array(s.seed.get("freeCourses")), "coursesId", c.str("coursesId"));
            if (free == null) {
                throw new ApiError(NOT_FOUND, "该课程不存在");
            }
            return count(s, free, "sharePv");
        });

        // ---- study tab: all of one theme ----
        // StudyLearnAllBusinessRes: {courseList}: the courses of theme themeType (1-based), paged
        s.route("financial/coursesRedesignOne/listCoursesListPage", c -> {
            JsonObject r = new JsonObject();
            r.add("courseList", page(theme(s, c), c.str("pageIndex"), PAGE_SIZE));
            return r;
        });
        // ListCoursesRANDRes: {coursesList}: two other courses of the theme than the two shown
        s.route("financial/coursesRedesignOne/listCoursesRAND", c -> {
            JsonArray others = new JsonArray();
            for (JsonElement e : theme(s, c)) {
                String id = e.getAsJsonObject().get("courseId").getAsString();
                if (!id.equals(c.str("courseId1")) && !id.equals(c.str("courseId2"))) {
                    others.add(e);
                }
            }
            JsonArray two = new JsonArray();
            while (two.size() < 2 && others.size() > 0) {
                two.add(others.remove(RANDOM.nextInt(others.size())));
            }
            JsonObject r = new JsonObject();
            r.add("coursesList", two);
            return r;
        });

        // ---- today's topic ----
        // FirstTodayTopicRes: {todayInteractive}: the newest topic
        s.route("financial/coursesAudio/getHomeCourseTodayInteractive", c -> {
            JsonObject r = new JsonObject();
            r.add("todayInteractive", topics(s).get(0).deepCopy());
            return r;
        });
        // StudyLearnAllTopicRes: {todayInteractiveList}, paged
        s.route("financial/coursesAudio/listCourseTodayInteractivePage2", c -> {
            JsonObject r = new JsonObject();
            r.add("todayInteractiveList", page(topics(s), c.str("pageIndex"), PAGE_SIZE));
            return r;
        });
        s.route("financial/coursesAudio/updateTodayInteractiveRedirectPv", c -> count(s, topic(s, c), "redirectPv"));
        s.route("financial/coursesAudio/updateTodayInteractiveSharePv", c -> count(s, topic(s, c), "sharePv"));

        // ---- the older study navigation (StudyResponse / CourseResponse) ----
        for (String list : new String[]{"newcomerSetSailList", "advancedTrainingList", "organizationDevelopmentList",
                "teamManagementList"}) {
            s.route("financial/" + list, c -> {
                JsonObject r = new JsonObject();
                JsonObject nav = study(s).getAsJsonObject("navigation");
                r.add(list, array(nav.get(list)).deepCopy());
                if ("newcomerSetSailList".equals(list)) {
                    // the study home's new-product strip comes with the newcomer list
                    r.add("newProductStudyList", array(nav.get("newProductStudyList")).deepCopy());
                }
                return r;
            });
        }
        // CourseResponse: {studyCoursesList}: one series, or the industry news when none is named
        s.route("financial/seriesLessonsList", c -> navigationPage(s, c, "series:" + c.str("seriesId")));
        s.route("financial/industryInformationList", c -> navigationPage(s, c, "industry"));
        s.route("financial/professionalKnowledgeList", c -> navigationPage(s, c, "professional:" + c.str("type")));

        // ---- the RIFA programme ----
        // StudyLearnMyInforRes: the study-plan summary of this user
        s.route("financial/coursesAudio/queryAudioCourseHome", c -> {
            JsonObject u = s.sessionUser(c);
            boolean joined = StandInRoutes.joinedPlan(u);
            JsonObject r = new JsonObject();
            r.addProperty("isLogin", u != null ? "Y" : "N");
            r.addProperty("isState", joined ? "0" : "1");
            r.addProperty("isCoursesAuth", "0".equals(text(u, "isCoursesAuth", "1")) ? "Y" : "N");
            r.addProperty("pitchNumber", text(u, "studyNum", "0"));
            r.addProperty("studyDays", text(u, "studyDays", "0"));
            r.addProperty("marketing", s.seed.getAsJsonObject("studyPlan").get("marketing").getAsString());
            r.add("courseInfo", StandInRoutes.planInfo(s, u, joined ? "0" : "1"));
            return r;
        });
        // QueryCourseSubjectsListRes: the sections of a course, paged
        // the classroom (CourseRoutes) answers the catalogue; otherwise the study seed's sections
        final StandInBackend.Handler catalogue = s.routes.get("financial/queryCourseSubjectsList");
        s.route("financial/queryCourseSubjectsList", c -> {
            JsonArray own = sections(s, c.str("courseId"));
            if (own.size() == 0 && catalogue != null) {
                return catalogue.handle(c);
            }
            JsonObject r = new JsonObject();
            r.add("courseSubjectsList", page(own, c.str("pageIndex"), PAGE_SIZE));
            return r;
        });
        // RIFACourseForCourseListRes: a programme course with this user's purchase and application
        s.route("financial/coursesRIFA/queryCourseSubjectsRIFAList", c -> {
            JsonObject u = s.sessionUser(c);
            JsonObject course = find(array(s.seed.get("rifaCourses")), "courseId", c.str("courseId"));
            if (course == null) {
                throw new ApiError(NOT_FOUND, "该课程不存在");
            }
            JsonObject r = course.deepCopy();
            boolean bought = u != null && array(u.get("boughtCourses")).contains(course.get("courseId"));
            r.addProperty("isLogin", u != null ? "Y" : "N");
            r.addProperty("isBuy", bought ? "Y" : "N");
            r.addProperty("isApplyCertificate", certificate(u, c.str("courseId")) != null ? "Y" : "N");
            r.addProperty("pitchNumber", String.valueOf(CourseRoutes.studied(u, c.str("courseId")).size()));
            JsonArray list = sections(s, c.str("courseId"));
            r.addProperty("totalSection", String.valueOf(list.size()));
            r.addProperty("courseSubjectsNum", String.valueOf(list.size()));
            r.addProperty("detailsUrl", s.baseUrl() + "h5/rifa/" + c.str("courseId") + ".html");
            r.add("courseSubjectsList", list);
            return r;
        });

        // ---- certificates ----
        // ApplyCertificateRes (checked for its code): the study-plan certificate, name and phone
        s.route("financial/addUserCoursesAuthentication", c -> {
            JsonObject u = s.requireUser(c);
            String name = c.str("userName");
            if (name.isEmpty()) {
                throw new ApiError(BAD_INPUT, "请输入您的姓名");
            }
            String phone = StandInRoutes.phone(c);
            u.addProperty("isCoursesAuth", "0");
            u.addProperty("authName", name);
            u.addProperty("authPhone", phone);
            return new JsonObject();
        });
        // NoDataRes: the full certificate application of a programme course, once per course
        s.route("financial/coursesRIFA/coursesUserApplyCertificateRifa", c -> {
            JsonObject u = s.requireUser(c);
            String courseId = c.str("courseId");
            if (find(array(s.seed.get("rifaCourses")), "courseId", courseId) == null
                    && !courseId.equals(s.seed.getAsJsonObject("studyPlan").get("courseId").getAsString())) {
                throw new ApiError(NOT_FOUND, "该课程不存在");
            }
            if (certificate(u, courseId) != null) {
                throw new ApiError(BAD_INPUT, "您已申请过该课程的证书");
            }
            String[][] fields = {{"userName", "姓名"}, {"sex", "性别"}, {"userBirth", "出生日期"}, {"wxNumber", "微信"},
                    {"userPhone", "电话"}, {"companyName", "公司"}, {"position", "职业"}, {"userEmail", "邮箱"},
                    {"address", "邮寄地址"}};
            JsonObject app = new JsonObject();
            app.addProperty("courseId", courseId);
            for (String[] f : fields) {
                if (c.str(f[0]).isEmpty()) {
                    throw new ApiError(BAD_INPUT, "请填写" + f[1]);
                }
                app.addProperty(f[0], c.str(f[0]));
            }
            app.addProperty("createDate", StandInRoutes.today());
            if (!u.has("certificates")) {
                u.add("certificates", new JsonArray());
            }
            u.getAsJsonArray("certificates").add(app);
            return new JsonObject();
        });

        // ---- my study path ----
        // QueryGiveCardStudyRes: the user's card and study summary with the share page
        s.route("financial/coursesGiveCard/queryGiveCardStudy", c -> {
            JsonObject u = s.requireUser(c);
            JsonObject r = new JsonObject();
            r.addProperty("headImage", text(u, "headImage", ""));
            r.addProperty("nickName", text(u, "nickName", text(u, "realName", text(u, "userPhone", ""))));
            r.addProperty("companyName", text(u, "companyName", ""));
            r.addProperty("studyDays", text(u, "studyDays", "0"));
            r.addProperty("pitchNumber", text(u, "pitchNumber", "0"));
            r.addProperty("shareUrl", s.baseUrl() + "h5/studypath.html?userId=" + u.get("userId").getAsString());
            return r;
        });

        // ---- collections (type 1 free listening, 2 course, 3 news) ----
        // IfCollectionRes: {ifCollect Y/N}
        s.route("financial/userCollection/ifCollection", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("ifCollect", collected(s, c).contains(collectable(s, c).get("_cid")) ? "Y" : "N");
            return r;
        });
        s.route("financial/userCollection/toCollection", c -> {
            JsonArray mine = collected(s, c);
            JsonElement id = collectable(s, c).get("_cid");
            if (mine.contains(id)) {
                throw new ApiError(BAD_INPUT, "已收藏");
            }
            mine.add(id);
            return new JsonObject();
        });
        s.route("financial/userCollection/cancelCollection", c -> {
            JsonArray mine = collected(s, c);
            if (!mine.remove(collectable(s, c).get("_cid"))) {
                throw new ApiError(BAD_INPUT, "未收藏");
            }
            return new JsonObject();
        });
        // SelectFreeCollectionListRes: {list: [VoiceViewPagerBean]}, newest first
        s.route("financial/userCollection/selectFreeCollectionList", c -> collectionList(s, c, "1", "0", 1000));
        // SelectCourseCollectionListRes: {list: [CourseSubjectsListBean]}, paged
        s.route("financial/userCollection/selectCourseCollectionList",
                c -> collectionList(s, c, "2", c.str("pageIndex"), PAGE_SIZE));
        // SelectNewsCollectionListRes: {list: [HomeNewsBean]}, paged
        s.route("financial/userCollection/selectNewsCollectionList",
                c -> collectionList(s, c, "3", c.str("pageIndex"), PAGE_SIZE));
    }

    // ---------------------------------------------------------------- helpers

    private static final java.util.Random RANDOM = new java.util.Random();

    /** The courses (for the caller) of the call's themeType, 1-based in StandInRoutes.CATEGORIES. */
    private static JsonArray theme(StandInBackend s, Call c) {
        int theme;
        try {
            theme = Integer.parseInt(c.str("themeType")) - 1;
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_INPUT, "分类有误");
        }
        if (theme < 0 || theme >= StandInRoutes.CATEGORIES.length) {
            throw new ApiError(BAD_INPUT, "分类有误");
        }
        JsonArray inTheme = new JsonArray();
        for (JsonElement e : StandInRoutes.coursesFor(s, s.sessionUser(c))) {
            if (StandInRoutes.CATEGORIES[theme].equals(e.getAsJsonObject().get("category").getAsString())) {
                inTheme.add(e);
            }
        }
        return inTheme;
    }

    private static int pv(JsonElement e) {
        try {
            return Integer.parseInt(text(e.getAsJsonObject(), "videoPv", "0"));
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    /** Adds one to counter on record o and answers it. */
    private static JsonObject count(StandInBackend s, JsonObject o, String counter) {
        int n = Integer.parseInt(text(o, counter, "0")) + 1;
        o.addProperty(counter, String.valueOf(n));
        JsonObject r = new JsonObject();
        r.addProperty(counter, String.valueOf(n));
        return r;
    }

    static JsonObject audioCourse(StandInBackend s, String id) {
        JsonObject course = find(array(study(s).get("audioCourses")), "courseId", id);
        if (course == null) {
            throw new ApiError(NOT_FOUND, "该课程不存在");
        }
        return course;
    }

    private static boolean bought(JsonObject u, JsonObject course) {
        return u != null && array(u.get("boughtCourses")).contains(course.get("courseId"));
    }

    /** The course's sections as Music, their audio served by the stand-in; locked ones carry no url. */
    private static JsonArray sections(StandInBackend s, String courseId) {
        JsonArray out = new JsonArray();
        JsonObject course = find(array(study(s).get("audioCourses")), "courseId", courseId);
        JsonArray list = course != null ? array(course.get("sections"))
                : array(study(s).getAsJsonObject("rifaSections").get(courseId));
        int level = 1;
        for (JsonElement e : list) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String sub = m.get("courseSubjectsId").getAsString();
            m.addProperty("courseId", courseId);
            m.addProperty("audioVideoId", "AV" + sub);
            m.addProperty("origUrl", s.baseUrl() + "audio/" + sub + ".wav");
            m.addProperty("duration", "1");
            m.addProperty("durationMsec", "1000");
            m.addProperty("videoDuration", "00:01");
            m.addProperty("level", String.valueOf(level++));
            if (!m.has("isAudition")) {
                m.addProperty("isAudition", "N");
            }
            if (course != null) {
                m.addProperty("coverMinUrl", course.get("coverMinUrl").getAsString());
            }
            out.add(m);
        }
        return out;
    }

    /** QueryAudioCourseSubjectsDetailsBean of a course for the caller; subId names the section shown. */
    private static JsonObject audioDetails(StandInBackend s, Call c, String subId) {
        JsonObject u = s.sessionUser(c);
        JsonObject course = audioCourse(s, c.str("courseId"));
        boolean paid = "2".equals(course.get("type").getAsString());
        boolean open = !paid || bought(u, course);
        JsonObject info = course.deepCopy();
        info.remove("sections");
        info.addProperty("isBuy", bought(u, course) ? "Y" : "N");
        JsonArray list = sections(s, course.get("courseId").getAsString());
        JsonObject shown = null;
        for (JsonElement e : list) {
            JsonObject m = e.getAsJsonObject();
            if (!open && !"Y".equals(m.get("isAudition").getAsString())) {
                m.addProperty("origUrl", "");
            }
            if (subId.isEmpty() ? shown == null : subId.equals(m.get("courseSubjectsId").getAsString())) {
                shown = m;
            }
        }
        if (!subId.isEmpty() && shown == null) {
            throw new ApiError(NOT_FOUND, "该课时不存在");
        }
        JsonObject r = new JsonObject();
        r.add("courseList", list);
        r.add("courseInfo", info);
        r.addProperty("isMember", text(u, "isMember", "0"));
        JsonObject sub = new JsonObject();
        JsonObject video = new JsonObject();
        if (shown != null) {
            for (String k : new String[]{"courseSubjectsId", "title", "createDate", "videoDuration", "isAudition", "level",
                    "details", "courseId", "audioVideoId"}) {
                if (shown.has(k)) {
                    sub.add(k, shown.get(k));
                }
            }
            for (String k : new String[]{"origUrl", "duration", "durationMsec"}) {
                video.add(k, shown.get(k));
            }
        }
        video.addProperty("initialSize", "8044");
        video.addProperty("status", "1");
        video.addProperty("videoName", sub.has("title") ? sub.get("title").getAsString() : "");
        r.add("courseSubjectsInfo", sub);
        r.add("videoInfo", video);
        String share = s.baseUrl() + "h5/course/" + course.get("courseId").getAsString() + ".html";
        r.addProperty("coursesShareUrl", share);
        r.addProperty("coursesShareUrl2", s.baseUrl() + "img/share_" + course.get("courseId").getAsString() + ".png");
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponsName", "分享立减券");
        coupon.addProperty("couponsType", "1");
        coupon.addProperty("money", "10");
        coupon.addProperty("rate", "");
        r.add("coursesShareCouponsInfo", coupon);
        r.add("coursesShareCouponsInfo2", coupon.deepCopy());
        return r;
    }

    private static JsonObject freeTrack(StandInBackend s, String id) {
        JsonObject free = find(array(s.seed.get("freeCourses")), "coursesId", id);
        if (free == null) {
            throw new ApiError(NOT_FOUND, "该课程不存在");
        }
        JsonObject t = free.deepCopy();
        t.addProperty("origUrl", s.baseUrl() + "audio/" + id + ".wav");
        t.addProperty("durationMsec", "1000");
        t.addProperty("durationSecond", "1");
        t.addProperty("duration", "00:01");
        t.addProperty("coursestype", "1");
        if (!t.has("createDate")) {
            t.addProperty("createDate", "2026-12-01");
        }
        return t;
    }

    /** Today's topics, newest first: the seeded topic of the day and the older ones. */
    private static JsonArray topics(StandInBackend s) {
        JsonArray all = new JsonArray();
        all.add(s.seed.get("todayInteractive"));
        all.addAll(array(study(s).get("topics")));
        return all;
    }

    private static JsonObject topic(StandInBackend s, Call c) {
        JsonObject t = find(topics(s), "todayInteractiveId", c.str("todayInteractiveId"));
        if (t == null) {
            throw new ApiError(NOT_FOUND, "话题不存在");
        }
        return t;
    }

    private static JsonObject navigationPage(StandInBackend s, Call c, String key) {
        JsonObject r = new JsonObject();
        r.add("studyCoursesList", page(array(study(s).getAsJsonObject("navigationLists").get(key)), c.str("pageIndex"),
                PAGE_SIZE));
        return r;
    }

    private static JsonObject certificate(JsonObject u, String courseId) {
        return u == null ? null : find(array(u.get("certificates")), "courseId", courseId);
    }

    /** The record a collection call names (cid of kind type), with its id under "_cid". */
    private static JsonObject collectable(StandInBackend s, Call c) {
        String id = c.str("cid");
        JsonObject o = record(s, c.str("type"), id);
        if (o == null) {
            throw new ApiError(NOT_FOUND, "收藏的内容不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("_cid", id);
        return r;
    }

    private static JsonObject record(StandInBackend s, String type, String id) {
        switch (type) {
            case "1":
                return find(array(s.seed.get("freeCourses")), "coursesId", id);
            case "2":
                JsonObject o = find(array(study(s).get("audioCourses")), "courseId", id);
                o = o != null ? o : find(array(s.seed.get("courses")), "courseId", id);
                return o != null ? o : find(array(CourseRoutes.classroom(s).get("courses")), "courseId", id);
            case "3":
                o = find(array(s.seed.get("news")), "newsId", id);
                JsonObject promoted = s.seed.getAsJsonObject("promotionalNew");
                return o == null && id.equals(promoted.get("newsId").getAsString()) ? promoted : o;
            default:
                throw new ApiError(BAD_INPUT, "收藏类型有误");
        }
    }

    /** The ids this user collected of the call's kind, oldest first. */
    private static JsonArray collected(StandInBackend s, Call c) {
        JsonObject u = s.requireUser(c);
        String type = c.str("type");
        if (!java.util.Arrays.asList(KINDS).contains(type)) {
            throw new ApiError(BAD_INPUT, "收藏类型有误");
        }
        if (!u.has("collections")) {
            u.add("collections", new JsonObject());
        }
        JsonObject all = u.getAsJsonObject("collections");
        if (!all.has(type)) {
            all.add(type, new JsonArray());
        }
        return all.getAsJsonArray(type);
    }

    /** {list}: the collected records of one kind, newest first; a guest has none. */
    private static JsonObject collectionList(StandInBackend s, Call c, String type, String pageNo, int size) {
        JsonObject u = s.sessionUser(c);
        JsonArray out = new JsonArray();
        JsonObject kinds = u != null && u.has("collections") ? u.getAsJsonObject("collections") : new JsonObject();
        JsonArray ids = array(kinds.get(type));
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject o = record(s, type, ids.get(i).getAsString());
            if (o != null) {
                JsonObject v = o.deepCopy();
                v.remove("sections");
                out.add(v);
            }
        }
        JsonObject r = new JsonObject();
        r.add("list", page(out, pageNo, size));
        return r;
    }
}
