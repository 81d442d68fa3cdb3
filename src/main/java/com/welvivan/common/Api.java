/*
 * Holds the endpoint path strings for server requests as public static final constants in the
 * inner class Link, read as Api.Link.NAME without any instance of Api or Link. Each value is a
 * compile-time constant, so it is copied into every class that references it when that class is
 * compiled. The trailing Chinese comments give each endpoint's purpose.
 */
package com.welvivan.common;

public class Api {
    /**********链接管理***********/
    public class Link {
        /**
         * Values carry no scheme or host and mostly take the form module/action, e.g.
         * "auth-app/login" is the login action under auth-app.
         */
        public static final String INDEX                     = "module/app";                //首页
        public static final String APPLOGIN                  = "auth-app/login";            //登录
        /**
         * These three have no purpose comment; the live/ prefix groups them with the camera paths
         * below.
         */
        public static final String GETYSTOKEN                = "live/getYsToken";
        public static final String GETSOURCECONF             = "live/getSourceConf";
        public static final String CHECKVERSION              = "common/checkVersion";

        /**
         * auth-app/ holds every login variant: password (APPLOGIN), token and SMS. The SMS code
         * itself comes from the separate sms/ module two lines down.
         */
        public static final String TOKENLOGIN                = "auth-app/tokenLogin";       //通过TOKEN获取信息
        public static final String AUTHAPPSMSLOGIN           = "auth-app/smsLogin";         //短信登录
        public static final String SMSSENDCODE               = "sms/sendCode";              //发送验证码
        public static final String DEVICEBIND                = "auth-app/deviceBind";       //绑定设备
        /**
         * common/ also serves checkVersion and upload, besides these three picker lists.
         */
        public static final String COMMONDIRECTORLIST        = "common/directorList";       //园长列表
        public static final String COMMONCLASSLIST           = "common/classList";          //班级列表
        public static final String COMMONKINDREDLIST         = "common/kindredList";          //亲属选择列表
        public static final String AUTHFORGOT                = "auth/forgot";               //忘记密码
        public static final String USERCANCEL                = "user/cancel";               //解绑
        public static final String USEREDITHEADPIC           = "user/editHeadPic";          //修改头像
        /**
         * student/ paths switch, read and edit the student; STUDENTLIST and GETPARENTSBYID further
         * down share this module.
         */
        public static final String STUDENTCHANGE             = "student/chanage";                   //切换学生
        public static final String USEREDITPWD               = "user/editPwd";                   //修改密码
        public static final String USERCHECKLOGIN            = "user/checkLogin";                   //检测登录
        public static final String FEEDBACKADD               = "feed-back/add";                   //反馈意见
        public static final String SCHOOLCONFIG              = "school/config";                   //幼儿园信息
        public static final String STUDENTINFO               = "student/info";                   //学生信息
        public static final String STUDENTEDIT             = "student/edit";                   //编辑学生信息
        /**
         * All three attendance constants here, ATTENCESTUDENT and ATTENCESAFELOG use the
         * attence-student/ prefix.
         */
        public static final String ATTENCEINFO               = "attence-student/info";      //个人考勤数据
        /**
         * Camera constants map to live/ paths despite CAMERA in their names, as does
         * CAMERASHARGESTATE.
         */
        public static final String CAMERACHECKONLINE         = "live/checkOnline";          //摄像头是否在线
        public static final String CAMERASOURCE              = "live/source";               //摄像头直播地址以及开放时间范围
        public static final String CAMERALIST                = "live/list";                 //摄像头列表
        /**
         * checkLog reads the remaining minutes, while startLog and endLog mark the start and end
         * of one viewing.
         */
        public static final String CHECKLOG                  = "live/checkLog";             //查询余额分钟数
        public static final String LIVESTARTLOG              = "live/startLog";             //开始观看直播
        public static final String LIVEENDLOG                = "live/endLog";               //关闭观看直播
        public static final String UPLOADINDEX               = "common/upload";             //上传文件
        /**
         * addr-book/ serves the contact list and search; teacher details come from teacher/info
         * even though the constant carries the ADDRBOOK prefix.
         */
        public static final String ADDRBOOKALLLIST           = "addr-book/allList";         //通讯录列表信息
        public static final String ADDRBOOKSEARCHLIST        = "addr-book/searchList";      //通讯录搜索
        public static final String ADDRBOOKINFODIRECTOR      = "addr-book/infoDirector";    //园长信息
        public static final String ADDRBOOKTEACHERINFO       = "teacher/info";              //老师信息
        public static final String MESSAGEINDEX              = "message/index";             //消息列表最新3条
        public static final String MESSAGELIST               = "message/list";              //消息列表
        public static final String MESSAGESETREAD            = "message/setRead";           //消息设为已读
        public static final String ATTENCESTUDENT            = "attence-student/index";     //考勤列表
        public static final String ATTENCESAFELOG            = "attence-student/safeLog";   //安全开关记录
        public static final String COUNT                     = "school/count";              //学校个人统计数据汇总
        public static final String ABOUTINDEX                = "about/index";              //关于信息
        public static final String COURSELIST                = "course/list";              //课程信息
        public static final String FOODLIST                  = "food/list";              //食谱列表
        public static final String GETADVERT                 = "school/advert";              //广告位信息
        /**
         * Paid live access is spread out: packages here, the charge state in CHARGELIVESTATE, and
         * payment in PAYYSAPP, PAYH5 and PAYH52.
         */
        public static final String CHARGELIVEMEALLIST        = "charge/liveMealList";              //直播套餐列表
        public static final String CAMERASHARGESTATE         = "live/shargeState";              //直播是否开启
        public static final String INTEGRALINDEX             = "integral/index";              //积分信息
        public static final String INTEGRALRANK              = "integral/rank";              //积分排行榜
        public static final String PAYYSAPP                  = "pay-ys/app";              //充值
        /**
         * notice/index and notice/list are separate endpoints; detail, praise, comment,
         * deleteComment, praiseList and confirm below share the notice/ module.
         */
        public static final String NOTICEINDEX               = "notice/index";  //园区通知列表
        public static final String STUDENTLIST               = "student/list";  //学生列表
        public static final String REGISTERSCHOOL            = "register/school";  //学校列表
        public static final String REGISTERACCOUNT           = "register/account";  //登陆名
        /**
         * module-lan/ is its own prefix, distinct from the module/ prefix used by INDEX,
         * MODULECUSTOMSORT and MODULELIST.
         */
        public static final String LANOUINDEX                = "module-lan/index";  //校园数据集合
        public static final String MODULECUSTOMSORT          = "module/customSort";  //自定义排序
        public static final String MODULELIST                = "module/list";  //获取模块列表
        public static final String HELPLIST                  = "help/list";  //获取帮助列表
        /**
         * mailbox/ covers posting, listing, detail and replying; this class has no delete path for
         * it.
         */
        public static final String MAILBOXADD                = "mailbox/add";  //发布信箱
        public static final String MAILBOXLIST               = "mailbox/list";  //信箱列表
        public static final String MAILBOXDETAIL             = "mailbox/detail";  //帖子详情
        public static final String MAILBOXCOMMENT            = "mailbox/comment";  //回复帖子
        public static final String NOTICEPRAISE              = "notice/praise";  //园区通知点赞
        public static final String NOTICECOMMENT             = "notice/comment";  //园区通知评论
        public static final String GETNOTICEDETAIL           = "notice/detail";  //园区通知详情
        public static final String NOTICEDELETECOMMENT       = "notice/deleteComment";  //园区通知删除评论
        public static final String GETNOTICELIST             = "notice/list";  //通知列表
        /**
         * card/ paths bind a card, unbind it, and list the children it links to; CARDBING's value
         * is card/bind.
         */
        public static final String CARDSTUDENT               = "card/student";  //卡绑定孩子
        public static final String CARDUNBUND                = "card/unbund";  //卡解绑
        public static final String CARDBING                  = "card/bind";  //卡绑定
        /**
         * group/ repeats the notice actions (praise, comment, deleteComment, praiseList, detail)
         * and adds post add and delete plus label management.
         */
        public static final String GROUPLIST                 = "group/list";              //文化廊列表
        public static final String GROUPADD                  = "group/add";              //文化廊新增
        public static final String GROUPPRAISE               = "group/praise";              //文化廊点赞
        public static final String GROUPCOMMENT              = "group/comment";              //文化廊评论
        public static final String GROUPDELETECOMMENT        = "group/deleteComment";              //文化廊删除评论
        /**
         * This is the only value in the class that begins with "/".
         */
        public static final String NOTICEPRAISELIST          = "/notice/praiseList";    //园区通知点赞列表
        public static final String GROUPPRAISELIST           = "group/praiseList";    //文化廊点赞列表
        public static final String GROUPDETAIL               = "group/detail";    //文化廊详情
        public static final String GROUPDELETE               = "group/delete";    //文化廊删除
        /**
         * sysLabelList returns the system labels; the four label paths after it list, read, delete
         * and add the other labels.
         */
        public static final String GROUPSYSLABELLIST         = "group/sysLabelList";    //系统标签列表
        public static final String GROUPLABELLIST            = "group/labelList";    //标签列表
        public static final String GROUPLABELINFO            = "group/labelInfo";    //标签详情
        public static final String GROUPLABELDEL             = "group/labelDel";    //删除标签
        public static final String GROUPLABELADD             = "group/labelAdd";    //新增标签
        public static final String NOTICECONFIRM             = "notice/confirm";    //确认通知
        /**
         * Two H5 payment paths under different modules, pay/ and pay2/; PAYYSAPP above uses a
         * third, pay-ys/.
         */
        public static final String PAYH5                     = "pay/h5";    //微信充值
        public static final String GETPARENTSBYID            = "student/getParentsById";    //获取学生家长
        public static final String PAYH52                    = "pay2/h5";    //充值
        public static final String CHARGELIVESTATE           = "charge/liveState";    //用户是否充值

    }

}
