/*
 * Holds the server root and the relative paths of the app's HTTP API as static final String
 * constants, grouped under area headings. BASE_URL has no trailing slash and every path begins
 * with "/api/", so joining the two by plain concatenation gives exactly one slash between them.
 * The values are compile-time literals, so they are inlined into the classes that use them, and
 * editing one here means rebuilding those callers. The class has no behavior or state beyond these
 * constants.
 */
package com.obranor.teach.android.base;

public class Urls {

    /**
     * Host root shared by every path below; no path carries its own host, so changing this value
     * repoints the whole API.
     */
    public static final String BASE_URL = "https://api.school-service.example";

    /**
     * The first three login paths differ only in their last segments: email, phone and code/email.
     */
    public static final String LOGIN_BY_EMAIL = "/api/account/login/email";
    public static final String LOGIN_BY_PHONE = "/api/account/login/phone";
    public static final String LOGIN_BY_EMAIL_CODE = "/api/account/login/code/email";

    //注册
    public static final String SEND_VERTFY_CODE_BY_EMAIL = "/api/code/email/send";//根据邮箱发送验证码
    /**
     * Sends through the general /api/code/ route, unlike SEND_VERIFY_CODE below, which uses the
     * account-scoped /api/account/phone/ route.
     */
    public static final String SEND_VERIFY_CODE_BY_PHONE = "/api/code/phone/send";//根据手机号发送验证码
    public static final String REGISTER_BY_PHONE = "/api/account/register/phone";
    /**
     * The email send, bind and verify paths all sit under /api/account/email/, mirroring the phone
     * send, bind and verify trio under /api/account/phone/.
     */
    public static final String SEND_VERTFY_EMAIL = "/api/account/email/code/send";//绑定邮箱 发送邮箱验证码
    public static final String BIND_ACCOUNT_EMAIL = "/api/account/email/bind";//绑定邮箱
    public static final String CHECK_VERIFY_CODE_BY_EMAIL = "/api/account/email/code/verify";//校验邮箱验证码
    public static final String BIND_ACCOUNT_PHONE = "/api/account/phone/bind";//绑定手机号
    public static final String SEND_VERIFY_CODE = "/api/account/phone/code/send";//发送手机号验证码
    public static final String CHECK_VERIFY_CODE_BY_PHONE = "/api/account/phone/code/verify";//校验手机号验证码


    /**
     * Profile reads and writes share /api/account/profile/: detail here, update and update/avatar
     * further down.
     */
    public static final String GET_ACCOUNT_DETAIL = "/api/account/profile/detail";


    /**
     * Two more login variants, third and smscode, kept apart from the first three but under the
     * same /api/account/login/ prefix.
     */
    public static final String LOGIN_BY_THIRDAUTH = "/api/account/login/third";
    public static final String LOGIN_BY_SMSCODE = "/api/account/login/smscode";

    public static final String UPDATE_USER_BASEPARAM = "/api/account/profile/update";
    public static final String UPDATE_AVATAR = "/api/account/profile/update/avatar";
    public static final String LOG_OUT = "/api/account/logout";
    /**
     * Password paths come in three shapes: retrieve/phone and retrieve/email, the phone/update and
     * email/update pair, and RESET_PASSWORD, the only one with no channel segment.
     */
    public static final String FORGET_PASSWORD_SEND_SMSCODE_FOR_PHONE = "/api/account/password/retrieve/phone";
    public static final String FORGET_PASSWORD_SEND_SMSCODE_FOR_EMAIL = "/api/account/password/retrieve/email";
    public static final String UPDATE_PWD_BY_PHONE = "/api/account/password/phone/update";
    public static final String UPDATE_PWD_BY_EMAIL = "/api/account/password/email/update";
    public static final String RESET_PASSWORD = "/api/account/password/update";


    /**
     * Feedback and version check sit under /api/common/, while the pop-up ad detail uses /api/ad/.
     */
    public static final String COMMON_FEEDBACK = "/api/common/feedback";
    public static final String GET_POP_AD = "/api/ad/detail";
    public static final String CHECK_UPDATE_VERSION = "/api/common/version/check";

    public static final String GET_SHARE_URL = "/api/share/detail";

    /**
     * Every wallet path starts with /api/wallet/; the bank card, recharge and withdraw ones follow
     * a few lines down.
     */
    public static final String GET_WALLET_LOG_LIST = "/api/wallet/log/list";
    public static final String GET_WALLET_DETAIL = "/api/wallet/detail";

    /**
     * The contact paths span three prefixes: two under /api/student/, one under /api/teacher/ and
     * one under /api/common/.
     */
    public static final String UPLOAD_STUDENT_CONTACTS = "/api/student/contact/list";
    public static final String SAVE_STUDENT_CONTACTS = "/api/student/add/contact";
    public static final String GET_CONTACTS_LIST = "/api/teacher/contact/list";
    public static final String UPLOAD_CONTACTS = "/api/common/contact/upload";



    /**
     * Bank card binding, recharge ordering and withdrawal complete the /api/wallet/ group.
     */
    public static final String BIND_BANK_CARD = "/api/wallet/bankcard/bind";
    public static final String WALLET_RECHARGE = "/api/wallet/recharge/order";
    public static final String WALLET_WITHDRAWAL = "/api/wallet/withdraw";

    //ACCOUNT
    public static final String GET_ROLE_LIST = "/api/account/role/list";


    //CLASS_ROOM
    public static final String GET_CLASSROOM_LIST = "/api/classroom/list";
    /**
     * The classroom list, add, update and delete paths share /api/classroom/; the lesson detail
     * and message paths in this block use /api/lesson/ and /api/message/ instead.
     */
    public static final String ADD_CLASSROOM = "/api/classroom/add";
    public static final String UPDATE_CLASSROOM = "/api/classroom/update";
    public static final String DELETE_CLASSROOM = "/api/classroom/delete";
    public static final String GET_LESSON_DETAIL = "/api/lesson/detail";
    public static final String GET_MESSAGE_COUNT_UNREAD = "/api/message/count/unread";
    public static final String GET_MESSAGE_LIST = "/api/message/list";
    /**
     * READ_USER_MSG (message/byread) and SET_MESSAGE_READ (message/read) are two distinct paths
     * despite their similar names.
     */
    public static final String READ_USER_MSG = "/api/message/byread";
    public static final String SET_MESSAGE_READ = "/api/message/read";
    public static final String DELETE_MESSAGE = "/api/message/delete";

    //COURSE
    public static final String GET_COURSE_LIST = "/api/v2/course/list";
    /**
     * Only the course list uses /api/v2/; type list, delete, update, save and GET_COURSE_DETAIL in
     * the teacher block stay on the unversioned prefix.
     */
    public static final String GET_COURSE_TYPE_LIST = "/api/course/type/list";
    public static final String DELETE_COURSE_BY_ID = "/api/course/delete";
    public static final String UPDATE_COURSE_BY_ID = "/api/course/update";
    public static final String SAVE_COURSE = "/api/course/save";


    //COMMENT
    public static final String COMMENT_ADD = "/api/message/session/send";
    /**
     * Comment sending and listing reuse message routes, session/send and list/from, next to
     * list/target, which GET_CLASS_CONSULT_LIST uses.
     */
    public static final String COMMENT_LIST = "/api/message/list/from";


    //CLASS
    public static final String GET_CLASS_LIST = "/api/class/list";
    public static final String ADD_CLASS = "/api/class/add";
    public static final String DELETE_CLASS = "/api/class/delete";
    public static final String UPDATE_CLASS = "/api/class/update";
    public static final String GET_TEACHER_CLASS_LIST = "/api/class/list/teacher";
    public static final String GET_SCHOOL_CLASS_LIST = "/api/class/list/school";
    /**
     * Same path as GET_CLASS_LIST, so both constants address one endpoint, and changing one
     * without the other splits them.
     */
    public static final String STUDENT_CLASS_LIST = "/api/class/list";
    public static final String GET_CLASS_DETAIL = "/api/class/status/detail";
    public static final String GET_CLASS_DETAIL_COUNT = "/api/class/detail/message";
    public static final String GET_CLASS_CONSULT_LIST = "/api/message/list/target";
    public static final String TODAY_CLASS_BEGIN_LIST = "/api/class/today/list";
    public static final String GET_CLASS_LIST_BY_COURSEID = "/api/class/list/course";

    /**
     * Joining uses v2 routes (the joinable list, joinByClassId and joinByStudentId), while leaving
     * stays on the unversioned /api/class/leave.
     */
    public static final String GET_ENROLLING_CLASS = "/api/v2/class/list/joinable";
    public static final String JOIN_CLASS = "/api/v2/class/joinByClassId";
    public static final String LEAVE_CLASS = "/api/class/leave";
    public static final String MUL_STUDENT_JOIN_CLASS = "/api/v2/class/joinByStudentId";

    //PARENT
    public static final String GET_PARENT_LIST = "/api/parent/list";
    public static final String DELETE_PARENT = "/api/parent/delete";
    /**
     * Saving a parent targets parent/save rather than an update segment.
     */
    public static final String UPDATE_PARENT = "/api/parent/save";


    //SCHEDULE
    public static final String GET_STUDENT_LESSON_COUNT = "/api/lesson/count/student";
    public static final String GET_TEACHER_LESSON_COUNT = "/api/lesson/count/teacher";
    public static final String GET_SCHEDULE_CLASS_LIST = "/api/v2/schedule/class/list";
    /**
     * Schedule tables come per teacher, student and class, and further down per school and per
     * classroom, all under /api/schedule/table/.
     */
    public static final String GET_TEACHER_SCHEDULE_TABLE = "/api/schedule/table/teacher";
    public static final String GET_STUDENT_SCHEDULE_TABLE = "/api/schedule/table/student";
    public static final String GET_CLASS_SCHEDULE_TABLE = "/api/schedule/table/class";
    /**
     * Invitations by email and by phone, plus the detail and link lookups, all share /api/invite/.
     */
    public static final String INVITE_TEACHER_JOIN = "/api/invite/email";
    public static final String INVITE_TEACHER_JOIN_BY_PHONE = "/api/invite/phone";
    public static final String GET_SCHEDDULE_LIST_BY_SCHOOLID = "/api/schedule/table/school";
    public static final String GET_INVITE_DETAIL = "/api/invite/detail";
    public static final String GET_INVITE_LINK = "/api/invite/url";
    /**
     * The school summary is under /api/v2/, while the teacher summary stays on
     * /api/school/summary/today/teacher.
     */
    public static final String GET_TODAY_SUMMARY_SCHOOLID = "/api/v2/school/summary/today";
    public static final String GET_TODAY_SUMMARY_TEACHERID = "/api/school/summary/today/teacher";


    //STUDENT
    public static final String GET_STUDENT_LIST = "/api/student/list";
    /**
     * Basic student list, add, update and delete; the other student paths (by teacher, by lesson,
     * detail and class list) appear in the teacher block.
     */
    public static final String ADD_STUDENT = "/api/student/add";
    public static final String UPDATE_STUDENT = "/api/student/update";
    public static final String DELETE_STUDENT = "/api/student/delete";


    //TEACHER
    public static final String GET_TEACHER_LIST = "/api/teacher/list";
    /**
     * This block spans the teacher, lesson, schedule, student, course and school prefixes, so each
     * path rather than the heading shows its resource.
     */
    public static final String DELETE_TEACHER = "/api/teacher/delete";
    public static final String TEACHER_ALLOW = "/api/teacher/allow";
    public static final String TEACHER_REJECT = "/api/teacher/reject";
    public static final String GET_TEACHER_DETAIL = "/api/teacher/detail";
    public static final String GET_TEACHER_ROLE_LIST = "/api/teacher/role/list";
    public static final String UPDATE_TEACHER_JOINTIME = "/api/teacher/jointime/update";
    public static final String UPDATE_TEACHER_TYPE = "/api/teacher/type/update";
    /**
     * Lookups used when adjusting a lesson: candidate teachers and classrooms under /api/lesson/,
     * busy times per week under /api/schedule/, and busy times for adjusted and random scheduling
     * under /api/lesson/.
     */
    public static final String GET_TEACHER_LIST_BY_ADJUST = "/api/lesson/teacher/list";
    public static final String GET_CLASSROOM_LIST_BY_ADJUST = "/api/lesson/classroom/list";
    public static final String GET_BUSY_TIME_LIST_BY_WEEK = "/api/schedule/busytime/list";
    public static final String GET_ADJUST_AND_RANDOM_BUSY_TIME_LIST = "/api/lesson/busytime/list";
    public static final String TEACHER_JOIN_SCHOOL = "/api/teacher/active";
    /**
     * Two ways to create a schedule, weekly through schedule/add and one-off through
     * schedule/arbitrarily; SAVE_ADJUST below targets schedule/lesson.
     */
    public static final String SCHEDULE_BY_WEEK = "/api/schedule/add";
    public static final String SCHEDULE_BY_RANDOM = "/api/schedule/arbitrarily";
    public static final String GET_CLASSROOM_SCHEDULE_TABLE = "/api/schedule/table/classroom";
    public static final String GET_STUDENT_LIST_BY_TEACHERID = "/api/student/list/teacher";
    public static final String GET_TEACHER_ID = "/api/teacher/current";
    public static final String GET_STUDENT_DETAIL = "/api/student/detail";
    public static final String GET_COURSE_DETAIL = "/api/course/detail";
    public static final String SAVE_ADJUST = "/api/schedule/lesson";
    public static final String TEACHER_USER_LIST = "/api/teacher/user/list";
    public static final String GET_STUDENT_LIST_BY_LESSONID = "/api/student/list/lesson";
    public static final String GET_STUDENT_LIST_UNLESS_CLASS = "/api/student/list/student";
    public static final String APPLY_FOR_TRY_OUT = "/api/school/tryout";
    public static final String GET_CLASS_STUDENT_LIST = "/api/student/class/list";
    public static final String UPDATE_SCHOOL_INFO = "/api/school/update";
    /**
     * Deleting lessons by class uses /api/lesson/delete, although it sits under the teacher
     * heading.
     */
    public static final String DELETE_LESSON_BY_CLASSID = "/api/lesson/delete";

    //LESSON
    public static final String GET_UPCLASS_LIST_BY_CLASSID = "/api/lesson/list/class";
    public static final String GET_UPCLASS_LIST_BY_STUDENTID = "/api/lesson/list/student";
    /**
     * Same path as GET_UPCLASS_LIST_BY_CLASSID, so these two constants address one endpoint.
     */
    public static final String LESSON_LIST = "/api/lesson/list/class";
    /**
     * Check-in goes to /api/lesson/checkin; the two payment paths after it share /api/payment/ and
     * differ only in their complete and param segments.
     */
    public static final String CHECK_TICKET = "/api/lesson/checkin";
    public static final String ORDER_PAY_COMPLETE = "/api/payment/complete";
    public static final String ORDER_PAY_INFO = "/api/payment/param";

    //SCHOOL
    public static final String GET_ALL_CLASS_NEXT_LESSON_LIST = "/api/lesson/next/list";
    /**
     * School-wide views: next lessons for all classes under /api/lesson/, auditions under
     * /api/class/ and the logo under /api/school/.
     */
    public static final String GET_AUDITION_LIST = "/api/class/list/audition";
    public static final String UPDATE_SCHOOL_LOGO = "/api/school/logo/update";

}
