/*
 * Shows one campus notice with its HTML body, praise list and comment thread, and lets the user
 * confirm, praise, share and comment on it. onCreate asks NoticePresenter for the detail by the
 * intent's notice_id, then builds a comment list whose header view holds the title, WebView,
 * counts and a horizontal praise strip. Every server reply comes back through onLoadComplete,
 * which branches on the model type to fill or refresh those views. The fields identity_id,
 * identity_type and pid carry the current reply target between the comment click handlers, the
 * focus listener and addComment, while comment_id and isDeleteChildComment do the same for the
 * shared delete dialog.
 */
package com.welvivan.activity.notice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.CommonShareUtil;
import com.welvivan.common.Contacts;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.NoticeCommentModel;
import com.welvivan.model.NoticeConfirmModel;
import com.welvivan.model.NoticePraiseModel;
import com.welvivan.model.ParkNoticeDetailModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.NoticePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园通知详情
 */
public class NoticeDetailActivity extends AppCompatActivity implements ILoadPVListener {
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.replace_rl)
    RelativeLayout mReplaceRl;
    @BindView(R.id.confrim_tv)
    TextView mConfirmTv;
    @BindView(R.id.praise_btn)
    ImageView mPraiseBtn;
    @BindView(R.id.share_btn)
    ImageView mShareBtn;
    @BindView(R.id.bottom_praise_num)
    TextView mBottomPraiseNum;
    @BindView(R.id.replace_et)
    EditText mReplaceEt;
    @BindView(R.id.add_comment_btn)
    Button mAddCommentBtn;

    private Context mContext=this;
    /**
     * Overwritten in initApi by the "notice_id" intent extra and reused for every presenter call
     * and for the praise-list screen.
     */
    private String notice_id="";
    //通知标题
    TextView mNoticeTitle;
    //发布人及发布时间
    TextView mNoticeAddUserTime;
    //校园通知是否已确认，图标
    ImageView mConfirmLogo;
    //校园通知h5内容
    WebView mWebView;
    //点赞数
    TextView mPraiseNum;
    //评论数
    TextView mCommentSum;
    //标题背景图片
    ImageView mTitleBg;
    LinearLayout mPraiseLv;
    RecyclerView mPraiseRecylerView;

    private NoticeCommentAdapter mAdapter;
    private NoticePraiseInDetailAdapter mNoticePraiseAdapter;
    private NoticePresenter mPresenter;

    /**
     * Hold the lists from the last server reply; the comments stay unset until the detail arrives
     * and the praise list starts empty, so the adapters are created without data and are filled
     * item by item later through addData.
     */
    private List<ParkNoticeDetailModel.DataBean.DataComment.CommentList> commentLists;
    private List<ParkNoticeDetailModel.DataBean.DataPraise.PraiseList> praiseLists = new ArrayList<>();
    /**
     * Praise state as sent by the server, compared against the strings "true" and "false"; it
     * decides which value the praise button sends.
     */
    private String praiseFlag = "";
    private NormalDialog dialog;
    private String shareUrl="";


    /**
     * Current reply target sent with a new comment: the notice publisher by default, a tapped
     * comment's author with pid set to that comment's id, or the adapter's values in child-reply
     * mode.
     */
    private String identity_id = "";
    private String identity_type = "";
    private String pid="";
    /**
     * Id of the comment to delete, set by a long press; the confirm handler replaces it with the
     * adapter's id when the delete is for a child comment.
     */
    private String comment_id="";


    /**
     * Kept so the focus listener can reset the reply target to the notice publisher.
     */
    private ParkNoticeDetailModel.DataBean noticeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_notice_detail);
        // initApi issues the request first; onLoadComplete writes into views that initUI binds and
        // builds, so both steps belong in onCreate before any reply is handled.
        initApi();
        initUI();
    }


    private void initUI() {
        // Binding has to come before anything below touches the @BindView fields.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this,true);
        mCenterText.setText("校园通知");
        // The share button is hidden only when the app name is "ltwx".
        if (Contacts.appName.equals("ltwx")){
            mShareBtn.setVisibility(View.GONE);
        }else{
            mShareBtn.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(NoticeDetailActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The comment adapter gets the reply box and, further down, the delete dialog, so its
        // child-comment rows can start a reply or a delete themselves; child-reply mode starts
        // off.
        mAdapter = new NoticeCommentAdapter(R.layout.park_notice_comment_item, commentLists);
        mAdapter.setmActivity(this);
        mAdapter.setmReplaceEt(mReplaceEt);
        mAdapter.setChildsReply(false);
        mRecyclerView.setAdapter(mAdapter);

        // The header is built after mAdapter exists because initHeaderView adds it to that
        // adapter.
        initHeaderView();

        listItemClick();

        editTextListener();

        // The dialog has to exist before it is handed to the adapter on the next line.
        initDialog();
        mAdapter.setDialog(dialog);
    }

    private void initApi() {
        notice_id = getIntent().getStringExtra("notice_id");
        mPresenter = new NoticePresenter(this);
        mPresenter.getNoticeDetail(notice_id);
    }


    private void initHeaderView() {
        // Inflated with no parent and added as the comment adapter's header, so the title, body,
        // counts and praise strip scroll with the comments and occupy position 0.
        View view = getLayoutInflater().inflate(R.layout.park_notice_title_item, null, false);
        mNoticeTitle = view.findViewById(R.id.title);
        mNoticeAddUserTime = view.findViewById(R.id.adduser_time);
        mConfirmLogo = view.findViewById(R.id.confirm_logo);
        mWebView = view.findViewById(R.id.webview);
        mPraiseNum = view.findViewById(R.id.praise_num);
        mCommentSum = view.findViewById(R.id.comment_num);
        mTitleBg = view.findViewById(R.id.title_bg);
        mPraiseLv = view.findViewById(R.id.praise_view_lv);
        mPraiseRecylerView = view.findViewById(R.id.praise_recycler_view);

        //点赞人员RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(NoticeDetailActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPraiseRecylerView.setLayoutManager(manager);
        mNoticePraiseAdapter = new NoticePraiseInDetailAdapter(R.layout.notice_praise_in_detail_item, praiseLists);
        mPraiseRecylerView.setAdapter(mNoticePraiseAdapter);

        headerOnClick();
        mAdapter.addHeaderView(view);
    }


    private void headerOnClick() {
        // Tapping the praise strip opens the full praise list, passing the notice id under the key
        // "id".
        mPraiseLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NoticePraiseListActivity.class);
                intent.putExtra("id", notice_id);
                startActivity(intent);
            }
        });
    }

    private void listItemClick() {
        //点击评论
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a child view of a top-level comment makes it the reply target: its
                // author becomes identity_id and identity_type, its id becomes pid, and
                // child-reply mode is switched off so addComment keeps these values.
                mReplaceEt.requestFocus();
                Utils.openInputPad(NoticeDetailActivity.this);

                ParkNoticeDetailModel.DataBean.DataComment.CommentList commentList = (ParkNoticeDetailModel.DataBean.DataComment.CommentList) adapter.getData().get(position);
                identity_id = commentList.getUser().getIdentity_id();
                identity_type = commentList.getUser().getIdentity_type();
                pid = commentList.getId();
                mAdapter.setChildsReply(false);
            }
        });

        //长按删除评论
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

                ParkNoticeDetailModel.DataBean.DataComment.CommentList commentList = (ParkNoticeDetailModel.DataBean.DataComment.CommentList) adapter.getData().get(position);
                comment_id = commentList.getId();

                // Marking the delete as top-level keeps the confirm handler from overwriting
                // comment_id with the adapter's child id; returning false leaves the long press
                // unconsumed.
                isDeleteChildComment = false;
                dialog.show();
                return false;
            }
        });
    }

    /**
     * True means the next confirmed delete targets the adapter's child comment; only the
     * long-press handler here sets it false, and each confirm or other closing of the dialog sets
     * it back to true.
     */
    private Boolean isDeleteChildComment = true;
    private void initDialog() {
        dialog = new NormalDialog(this);
        dialog.content("是否要删除评论")//
                .style(NormalDialog.STYLE_TWO)//
                .title("删除评论")
                .titleTextSize(23);
        // The first button only dismisses; the second sends the delete and then restores the
        // default child-comment mode.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                       if (isDeleteChildComment){
                           comment_id = mAdapter.getComment_id();
                       }
                        mPresenter.DeleteNoticeComment(comment_id);

                        isDeleteChildComment = true;
                        dialog.dismiss();
                    }
                });
        // However the dialog closes (a button, back or a tap outside), child-comment mode is
        // restored, so a cancelled top-level delete leaves no stale target.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                isDeleteChildComment = true;
            }
        });

    }

    //监听输入框焦点变化
    private void editTextListener() {
        // While the reply box has focus the bottom bar swaps praise, share and count for the send
        // button; on losing focus it swaps back and resets the reply target.
        mReplaceEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //键盘抬起
                if (hasFocus) {
                    mPraiseBtn.setVisibility(View.GONE);
                    mShareBtn.setVisibility(View.GONE);
                    mBottomPraiseNum.setVisibility(View.GONE);
                    mAddCommentBtn.setVisibility(View.VISIBLE);
                }else{
                    mPraiseBtn.setVisibility(View.VISIBLE);
                    mShareBtn.setVisibility(Contacts.appName.equals("ltwx") ? View.GONE : View.VISIBLE);
                    mBottomPraiseNum.setVisibility(View.VISIBLE);
                    mAddCommentBtn.setVisibility(View.GONE);

                    //失去焦点后，恢复为回复通知发布者
                    mAdapter.setChildsReply(false);
                    // The target returns to the notice publisher (once the detail is in) with an
                    // empty pid, so the next comment is a top-level one.
                    if (noticeData != null) {
                        identity_id = noticeData.getInfo().getUser().getIdentity_id();
                        identity_type = noticeData.getInfo().getUser().getIdentity_type();
                    }
                    pid = "";
                }
            }
        });
    }

    /**
     * 添加评论
     */
    private void addComment() {
        String content = mReplaceEt.getText().toString();
        // Only an exactly empty string is rejected; whitespace-only content is still sent.
        if (content.equals("")) {
            Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // In child-reply mode the adapter holds the target chosen from a nested reply, which
        // overrides whatever the fields hold.
        if (mAdapter.getChildsReply()){
            identity_id = mAdapter.getIdentity_id();
            identity_type = mAdapter.getIdentity_type();
            pid = mAdapter.getPid();
        }
        mPresenter.addNoticeComment(notice_id, content,identity_id,identity_type,pid);
        // Clearing focus fires the focus listener, which restores the bottom bar and resets the
        // reply target for the next comment.
        mReplaceEt.setText("");
        mReplaceEt.clearFocus();
        Utils.closeInputPad(NoticeDetailActivity.this);
    }


    //页面控件点击监听
    @OnClick({R.id.add_comment_btn,R.id.main_view,R.id.confrim_tv, R.id.left_botton, R.id.praise_btn, R.id.share_btn, R.id.replace_et})
    void click(View v) {
        // main_view and replace_et are bound to this method but match no case, so clicks on them
        // do nothing here.
        switch (v.getId()) {
            case R.id.left_botton:
                finish();
                break;
            case R.id.confrim_tv:
                mPresenter.NoticeConfirm(notice_id);
                break;
            case R.id.praise_btn:
                String praisestate = "";
                // Sends "1" to praise when the current flag is the string "false", and "0" for any
                // other value, e.g. flag "true" sends "0" to cancel.
                if (praiseFlag.equals("false")) {
                    praisestate = "1";
                } else {
                    praisestate = "0";
                }
                mPresenter.NoticePraise(notice_id, praisestate);
                break;
            case R.id.share_btn:
                CommonShareUtil.showShare(mContext,shareUrl,mContext.getString(R.string.app_name) + "-园区通知",mNoticeTitle.getText().toString());
                break;
            case R.id.add_comment_btn:
                addComment();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // Every presenter reply arrives here and the branch is chosen by the model's runtime type;
        // an HttpErrorModel only shows its message.
        if (object instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof ParkNoticeDetailModel) {
            ParkNoticeDetailModel model = (ParkNoticeDetailModel) object;
            noticeData = model.getData();
            mNoticeTitle.setText(model.getData().getInfo().getTitle());
            mNoticeAddUserTime.setText(model.getData().getInfo().getUser().getName() + "  " + model.getData().getInfo().getGmt_create());
            String content = model.getData().getInfo().getContent();

            WebSettings webSettings = mWebView.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setJavaScriptEnabled(true);
            //WebView加载web资源,使图片自适应平台
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    String js = "javascript:(function(){var objs = document.getElementsByTagName('img'); " +
                            "for(var i=0;i<objs.length;i++)  " +
                            "{var img = objs[i];       " +
                            "img.style.maxWidth = '100%'; " +
                            "img.style.height = 'auto';  " +
                            "}" +
                            "})()";
                    mWebView.loadUrl(js);
                }
            });
            // Loads the body from the HTML string with a null base URL, so relative links in it
            // have no base to resolve against.
            mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            mPraiseNum.setText(model.getData().getPraise().getSum());
            mCommentSum.setText(model.getData().getComment().getSum());
            praiseLists = model.getData().getPraise().getList();
            commentLists = model.getData().getComment().getList();
            shareUrl = model.getData().getInfo().getShareUrl();

            Glide.with(mContext).load(model.getData().getInfo().getTitle_bg()).into(mTitleBg);

            // if_confirm "1" with confirm_flag "0" means confirmation is required but not yet
            // given, so the confirm button replaces the reply bar; any other pair shows the reply
            // bar.
            if (model.getData().getInfo().getIf_confirm().equals("1") && model.getData().getInfo().getConfirm_flag().equals("0")) {
                mConfirmTv.setVisibility(View.VISIBLE);
                mReplaceRl.setVisibility(View.GONE);
            } else {
                mConfirmTv.setVisibility(View.GONE);
                mReplaceRl.setVisibility(View.VISIBLE);
            }

            // This branch only ever shows the confirmed badge, never hides it.
            if (model.getData().getInfo().getConfirm_flag().equals("1")) {
                mConfirmLogo.setVisibility(View.VISIBLE);
            }

            // Comments are appended one by one to the adapter, which started with no data.
            for (int i = 0; i < commentLists.size(); i++) {
                mAdapter.addData(commentLists.get(i));
            }

            praiseFlag = model.getData().getPraise().getFlag();
            if (praiseFlag.equals("true")) {
                mPraiseBtn.setBackgroundResource(R.mipmap.lbwx_like_on);
            }

            mBottomPraiseNum.setText(model.getData().getPraise().getSum());

            //	使点赞列表有数据时显示，没有时隐藏
            if (praiseLists.size() > 0){
                mPraiseLv.setVisibility(View.VISIBLE);
                for (int i = 0; i < praiseLists.size(); i++) {
                    mNoticePraiseAdapter.addData(praiseLists.get(i));
                }
            }else {
                mPraiseLv.setVisibility(View.GONE);
            }
            // The default reply target is the notice's publisher, with pid left empty.
            identity_id = model.getData().getInfo().getUser().getIdentity_id();
            identity_type = model.getData().getInfo().getUser().getIdentity_type();

        } else if (object instanceof NoticePraiseModel) {
            NoticePraiseModel model = (NoticePraiseModel) object;
            praiseFlag = model.getData().getFlag();
            if (praiseFlag.equals("true")) {
                mPraiseBtn.setBackgroundResource(R.mipmap.lbwx_like_on);
                Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();

            } else {
                mPraiseBtn.setBackgroundResource(R.mipmap.lbwx_like_un_btn);
                Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
            }
            mPraiseNum.setText(model.getData().getSum());
            mBottomPraiseNum.setText(model.getData().getSum());

            // The praise strip is emptied and refilled from the reply's list; the stored list is
            // replaced, not merged.
            praiseLists.clear();
            mNoticePraiseAdapter.replaceData(praiseLists);
            praiseLists = model.getData().getList();
            if (praiseLists.size() > 0){
                mPraiseLv.setVisibility(View.VISIBLE);
                for (int i = 0; i < praiseLists.size(); i++) {
                    mNoticePraiseAdapter.addData(praiseLists.get(i));
                }
            }else{
                mPraiseLv.setVisibility(View.GONE);
            }
        } else if (object instanceof NoticeCommentModel) {
            NoticeCommentModel model = (NoticeCommentModel) object;
            Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();

            mCommentSum.setText(model.getData().getSum());

            // The comment list is emptied and rebuilt from the full list in the reply rather than
            // just appending the new comment.
            commentLists.clear();
            mAdapter.replaceData(commentLists);

            commentLists = model.getData().getList();
            for (int i = 0; i < commentLists.size(); i++) {
                mAdapter.addData(commentLists.get(i));
            }
            // With the header at position 0, n comments occupy positions 1 to n, so scrolling to n
            // shows the last; e.g. 3 comments scroll to position 3.
            mRecyclerView.scrollToPosition(commentLists.size());
        } else if (object instanceof NoticeConfirmModel) {
            // A successful confirm hides the confirm button and shows the reply bar and the
            // confirmed badge.
            mConfirmTv.setVisibility(View.GONE);
            mReplaceRl.setVisibility(View.VISIBLE);
            mConfirmLogo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down outside the focused reply box, except on the send button (which
        // still needs the reply target), focus leaves the reply box and the keyboard closes; the
        // event is always passed on to the normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event) && !Utils.inRangeOfView(mAddCommentBtn, event)) {
                mReplaceEt.clearFocus();
                Utils.closeInputPad(NoticeDetailActivity.this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Builds v's rectangle from its window location and size and returns true when the event point
     * is on or outside any edge; a null view or one that is not an EditText gives false.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        // The presenter's HTTP work is closed before the activity is torn down.
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
