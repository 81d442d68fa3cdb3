/*
 * Shared constants: int request codes for activity results and the camera permission request, and
 * the string names of stored user, school and login keys. Every field is public static but not
 * final, so any code can reassign one at runtime and change it for all readers.
 */
package com.welvivan.common;

public class StaticDataUtils {
    /**request_code*/

    public static int TOSCAN = 10006;

    public static int TAKEVIDEO = 10005;

    public static int BACKINPUTINFO = 10007;

    /**
     * The seven activity request codes are the distinct values 10001 to 10007, so each result can
     * be matched to one request; BACKPUBLISH (3) and REQUEST_CAMERA_PERMISSION (1) lie outside
     * that range.
     */
    public  static  int TOCHOOSERANGE = 10001;

    public static int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 10002;

    public static  int REQUEST_VIDEO_CODE = 10003;

    public static  int TOCHOOSELABEL = 10004;

    public static  int BACKPUBLISH = 3;

    /**相机权限请求码*/
    public static  int REQUEST_CAMERA_PERMISSION = 1;



    /**
     * Most key strings equal their field names.
     */
    public static String userInfo = "userInfo";

    public static String userAccount = "userAccount";

    public static String userName = "userName";

    public static String userHeadPic = "userHeadPic";

    public static String userAlias = "userAlias";

    public static String userMobile = "userMobile";

    public static String schoolName = "schoolName";

    public static String schoolLogo = "schoolLogo";

    public static String currentStudentId = "currentStudentId";//当前学生的studentId

    public static String currentStudentName = "currentStudentName";//当前学生的NAME

    public static String classId = "classId";//当前学生的班级id

    public static String className = "className";//当前学生的班级名

    public static String currentStudentHeadPic = "currentStudentHeadPic";//当前学生的头像

    public static String schoolId = "schoolId";//学校id

    public static String account = "account";//用户账号

    public static String password = "password";//用户密码

    public static String accessToken = "accessToken";//accessToken

    public static String randenCode = "randenCode"; //验证码

    /**
     * The stored key is spelled "is_token_login", unlike the field name, so callers must use the
     * field rather than retyping the name; the same holds for isParentGroupAdd and isOnlinePay.
     */
    public static String isTokenLogin = "is_token_login";//accessToken是否登录

    public static String checkLoginTimes = "checkLoginTimes";//登陆验证次数

    public static String currentStudentBirthday = "currentStudentBirthday";//当前学生的birthday

    public static String lastActionTime = "lastActionTime";//最后一次操作的时间

    public static String isBand = "isBand";

    public static String isShowDialog = "isShowDialog";

    public static String isOpenSend = "isOpenSend";

    public static String isPublishCircle = "isPublishCircle";//发布圈

    public static String isMore = "isMore";//全部

    public static String isParentGroupAdd = "is_parent_group_add";//家长群删除和增加

    public static String isOnlinePay = "is_online_pay";//是否在线支付

    public static String pay_type = "pay_type";//缴费方式

    public static String schoolOemId = "schoolOemId";

}
