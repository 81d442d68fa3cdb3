/*
 * Shows one campus-circle post with its author, text, pictures or video, likes and comments, and
 * lets the user like it, comment or reply, delete comments and delete their own post. onCreate
 * starts the detail request, then binds the views, and builds the list with the post as a header
 * row above the comments. Every server result comes back through onLoadComplete, which tells the
 * response types apart and updates the header, the like strip or the comment list. The reply
 * target (identity_id, identity_type, pid) and the comment to delete (comment_id,
 * isDeleteChildComment) are shared fields. List listeners, the focus listener, the delete dialog
 * and the adapter set them, and addComment or the dialog reads them.
 */
package com.welvivan.activity.circle;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.CommonShareUtil;
import com.welvivan.common.Contacts;
import com.welvivan.common.GlideEngine;
import com.welvivan.common.Utils;
import com.welvivan.model.CircleCommentModel;
import com.welvivan.model.CircleDetailModel;
import com.welvivan.model.CircleListModel;
import com.welvivan.model.CirclePraiseModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.presenter.CirclePresenter;
import com.welvivan.presenter.ILoadPVListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.w4lle.library.NineGridlayout;

import java.util.ArrayList;
import java.util.List;

/**
 * CirclePresenter is built with this activity as its ILoadPVListener, so detail, like, comment and
 * delete results all arrive in onLoadComplete.
 */
public class CircleDetailActivity extends AppCompatActivity implements ILoadPVListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    LinearLayout mShareLv,mCommentLv,mLikeLv,mMoreBtn;
    TextView mContent,mCommentSum;
    ImageView mUserImg;
    TextView mUserName;
    TextView mAddUserTime;
    TextView mClassListName;
    ImageView mPraiseIv;
    TextView mPraiseListTv;
    RecyclerView mPraiseRecyclerView;
    NineGridlayout mNineGridLayout;
    RelativeLayout mResView;
    RelativeLayout mVideoView;
    ImageView mPicOne;
    ImageView mVideoImg;
    TextView mPicNum;
    LinearLayout mPraiseLv;
    @BindView(R.id.replace_et)
    EditText mReplaceEt;
    @BindView(R.id.add_comment_btn)
    Button mAddCommentBtn;
    @BindView(R.id.replace_lv)
    LinearLayout mReplaceLv;
    @BindView(R.id.center_text)
    TextView mCenterText;

    /**
     * Rebuilt on each tap of the more button; show() assigns it before dialogOnClick wires its
     * buttons.
     */
    Dialog bottomDialog;
    private TextView cancelBtn, deleteBtn;

    /**
     * A single confirm dialog used for both top-level and nested comment deletion; it is also
     * handed to the adapter in initUI.
     */
    private NormalDialog dialog;

    private Context mContext = this;
    private CircleCommentAdapter mAdapter;
    private CirclePraiseInDetailAdapter mCirclePraiseAdapter;
    private CirclePresenter mPresenter;

    /**
     * Like state of the current user, taken from the detail response and from each like response;
     * it decides whether the like button sends "0" or "1". Null until the detail response arrives.
     */
    private Boolean isLiked;

    private String group_id = "";
    private List<CircleListModel.DataBean.PraiseBean.PraiseList> praiseLists;
    private List<CircleDetailModel.DataBean.CommentBean.CommentList> commentLists;
    /**
     * Built up in onLoadComplete as the liker names joined by full-width commas, with the last
     * comma trimmed.
     */
    private String praiseListStr = "";
    private String shareUrl = "";

    /**
     * Reply target: by default the post author with an empty pid; a comment's author and id when
     * replying to that comment.
     */
    private String identity_id = "";
    private String identity_type = "";
    private String pid = "";
    /**
     * Comment to delete when a top-level comment was long-pressed; otherwise the dialog reads the
     * id from the adapter.
     */
    private String comment_id = "";

    /**
     * False only between a long-press on a top-level comment and the dialog's closing; true means
     * the id comes from mAdapter.getComment_id().
     */
    private Boolean isDeleteChildComment = true;

    /**
     * Detail data kept for later callbacks; the focus listener resets the reply target from its
     * user.
     */
    private CircleDetailModel.DataBean circleData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        // The detail request is issued here, and onLoadComplete writes into the views that initUI
        // binds.
        initApi();
        initUI();
    }

    private void initUI(){
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"),0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("圈子详情");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        // The adapter also gets the activity and the input box, so nested reply rows inside it can
        // fill the reply target and focus the box themselves.
        mAdapter = new CircleCommentAdapter(R.layout.circle_comment_item,commentLists);
        mAdapter.setmActivity(this);
        mAdapter.setmReplaceEt(mReplaceEt);
        mAdapter.setChildsReply(false);
        mRecyclerView.setAdapter(mAdapter);
        initHeaderView();
        listItemClick();
        editTextListener();
        initDialog();
        // Set after initDialog because dialog is null until initDialog runs.
        mAdapter.setDialog(dialog);

        // Lets the caller open the screen straight into comment mode, with the input focused and
        // the soft keyboard up.
        boolean doComment = getIntent().getStringExtra("is_comment").equals("true");
        if(doComment){
            mReplaceEt.requestFocus();
            Utils.openInputPad(this);
        }
    }

    private void initApi(){
        // The post id used by every presenter call and by the praise list screen.
        group_id = getIntent().getStringExtra("group_id");
        mPresenter = new CirclePresenter(this);
        mPresenter.GroupDetail(group_id);
    }

    private void initHeaderView(){
        // The post is inflated without a parent and added as the adapter's header, so it scrolls
        // with the comments and takes list position 0.
        View mHeadView = getLayoutInflater().inflate(R.layout.circle_title_item,null,false);
        mUserImg = mHeadView.findViewById(R.id.user_img);
        mUserName = mHeadView.findViewById(R.id.user_name);
        mAddUserTime = mHeadView.findViewById(R.id.adduser_time);
        mContent = mHeadView.findViewById(R.id.content);
        mMoreBtn = mHeadView.findViewById(R.id.more_btn);
        mResView = mHeadView.findViewById(R.id.res_view);
        mVideoView = mHeadView.findViewById(R.id.vedio_view);
        mVideoImg = mHeadView.findViewById(R.id.video_view);
        mPicOne = mHeadView.findViewById(R.id.pic_one);
        mNineGridLayout = mHeadView.findViewById(R.id.nine_grid_lv);
        mPicNum = mHeadView.findViewById(R.id.pic_num);
        mClassListName = mHeadView.findViewById(R.id.class_list_name);

        mShareLv = mHeadView.findViewById(R.id.share_lv);
        mCommentLv = mHeadView.findViewById(R.id.comment_lv);
        mLikeLv = mHeadView.findViewById(R.id.like_lv);
        mPraiseIv = mHeadView.findViewById(R.id.praise_iv);
        mCommentSum = mHeadView.findViewById(R.id.comment_num);

        mPraiseLv = mHeadView.findViewById(R.id.praise_view_lv);
        mPraiseRecyclerView = mHeadView.findViewById(R.id.praise_recycler_view);
        mPraiseListTv = mHeadView.findViewById(R.id.praise_list_tv);

        // The share entry is hidden when Contacts.appName is "ltwx" and shown otherwise.
        if(Contacts.appName.equals("ltwx")){
            mShareLv.setVisibility(View.GONE);
        }else {
            mShareLv.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPraiseRecyclerView.setLayoutManager(manager);
        // Horizontal strip of liker items; tapping any of them opens the full praise list for this
        // post and ignores which item was tapped.
        mCirclePraiseAdapter = new CirclePraiseInDetailAdapter(R.layout.circle_praise_in_detail_item,praiseLists);
        mPraiseRecyclerView.setAdapter(mCirclePraiseAdapter);

        mCirclePraiseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, CirclePraiseListActivity.class);
                intent.putExtra("id",group_id);
                mContext.startActivity(intent);
            }
        });
        // Listeners are wired before the header is added, so all header controls work as soon as
        // the header is attached.
        headerOnClick();
        // Needs mAdapter to exist already, which is why initUI creates the adapter before calling
        // initHeaderView.
        mAdapter.addHeaderView(mHeadView);
    }

    private void headerOnClick(){
        mShareLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share uses the post URL from the detail response and the post text as it is
                // shown, including the coloured label prefix.
                CommonShareUtil.showShare(mContext,shareUrl,mContext.getString(R.string.app_name) + "-校园圈",mContent.getText().toString());
            }
        });

        mCommentLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReplaceEt.requestFocus();
                Utils.openInputPad(CircleDetailActivity.this);
            }
        });

        mLikeLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the like: isLiked true sends "0" (unlike) and false sends "1"; the new
                // state comes back as a CirclePraiseModel. Before the post has arrived there is
                // nothing to toggle.
                if(isLiked == null){
                    return;
                }
                String isLike = "";
                if(isLiked){
                    isLike = "0";
                }else{
                    isLike = "1";
                }
                mPresenter.GroupPraise(isLike,group_id);
            }
        });

        mMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });

    }

    private void listItemClick(){
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a child view of a top-level comment turns the input into a reply to that
                // comment's author, with pid set to the comment id.
                mReplaceEt.requestFocus();
                Utils.openInputPad(CircleDetailActivity.this);

                CircleDetailModel.DataBean.CommentBean.CommentList entity = (CircleDetailModel.DataBean.CommentBean.CommentList) adapter.getData().get(position);
                identity_id = entity.getUser().getIdentity_id();
                identity_type = entity.getUser().getIdentity_type();
                pid = entity.getId();
                // Clears the adapter's nested-reply mode so addComment uses the target set here,
                // not one set earlier inside a comment row.
                mAdapter.setChildsReply(false);
            }
        });
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long-press on a top-level comment records its id and marks that id as the one
                // the confirm button should delete.
                CircleDetailModel.DataBean.CommentBean.CommentList entity = (CircleDetailModel.DataBean.CommentBean.CommentList) adapter.getData().get(position);
                comment_id = entity.getId();
                isDeleteChildComment = false;
                dialog.show();
                return false;
            }
        });
    }

    private void initDialog(){
        // 删除评论
        dialog = new NormalDialog(this);
        // Confirm dialog built once and reused; the first button only dismisses it, and the second
        // deletes.
        dialog.content("是否要删除评论")
                .style(NormalDialog.STYLE_TWO)
                .title("删除评论")
                .titleTextSize(23);
        // However the dialog closes, the next deletion started from the adapter uses the adapter's id.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                isDeleteChildComment = true;
            }
        });
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // When no top-level long-press set the id, the id comes from the adapter, which
                // handles long-presses on nested comments.
                if(isDeleteChildComment){
                    comment_id = mAdapter.getComment_id();
                }
                mPresenter.DeleteGroupComment(comment_id);
                // Resets to the default so the next deletion started from the adapter uses the
                // adapter's id.
                isDeleteChildComment = true;
                dialog.dismiss();
            }
        });
    }

    private void editTextListener(){

        mReplaceEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The send bar is only shown while the input has focus.
                if (hasFocus){
                    mReplaceLv.setVisibility(View.VISIBLE);
                }else{
                    // Losing focus ends any reply: the nested-reply mode is cleared and the target
                    // goes back to the post author with an empty pid.
                    mReplaceLv.setVisibility(View.GONE);
                    mAdapter.setChildsReply(false);
                    identity_id = circleData.getUser().getIdentity_id();
                    identity_type = circleData.getUser().getIdentity_type();
                    pid = "";
                }
            }
        });
    }

    private void addComment(){
        String content = mReplaceEt.getText().toString();
        // Blank input shows a toast and sends nothing; whitespace-only text is still sent.
        if(content.equals("")){
            Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // In nested-reply mode the adapter holds the target, set from a tap on a reply inside a
        // comment row, and it overrides the fields.
        if(mAdapter.getChildsReply()){
            identity_id = mAdapter.getIdentity_id();
            identity_type = mAdapter.getIdentity_type();
            pid = mAdapter.getPid();
        }

        // The target is read before the input is cleared; clearFocus fires the focus listener,
        // which resets the target to the post author.
        mPresenter.addGroupComment(group_id,content, identity_id, identity_type, pid);
        mReplaceEt.setText("");
        mReplaceEt.clearFocus();
        Utils.closeInputPad(this);

    }

    /**
     * Butterknife click handler for the title bar back button and the send button.
     */
    @OnClick({R.id.left_botton,R.id.add_comment_btn,R.id.more_btn})
    void click(View view){
        switch (view.getId()){
            case R.id.left_botton:
                finish();
                break;
            case R.id.add_comment_btn:
                addComment();
                break;
        }
    }

    private void show()
    {
        // Bottom sheet with the delete-post and cancel buttons, sized to the full screen width and
        // placed at the bottom of the window.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_circle, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The content view's layout params exist only after setContentView, which is why the width
        // is set after it.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        deleteBtn = contentView.findViewById(R.id.delete_btn);
        cancelBtn = contentView.findViewById(R.id.cancel_btn);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // Called after show so that deleteBtn and cancelBtn, found from the new content view,
        // belong to this dialog.
        dialogOnClick();
    }

    private void dialogOnClick(){

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the whole post; the HttpSuccessModel branch in onLoadComplete then shows
                // a toast and closes the screen.
                mPresenter.DeleteGroup(group_id);
                bottomDialog.cancel();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });

    }

    @Override
    public void onLoadComplete(Object message) {
        // An error always shows its message; only code "400" with this exact not-found message
        // also closes the screen.
        if(message instanceof HttpErrorModel){
            Toast.makeText(mContext, ((HttpErrorModel) message).getMsg(), Toast.LENGTH_SHORT).show();
            if(((HttpErrorModel) message).getCode().equals("400") && ((HttpErrorModel) message).getMsg().equals("没有找到相应的圈子")){
                finish();
            }
        } else{
            if(message instanceof CircleDetailModel){// 详情

                // Kept for the focus listener.
                circleData = ((CircleDetailModel) message).getData();
                //头部用户信息
                Glide.with(this.mContext).load(((CircleDetailModel) message).getData().getUser().getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mUserImg);
                mUserName.setText(((CircleDetailModel) message).getData().getUser().getName());
                // Shows the creation time followed by the scope text in brackets.
                mAddUserTime.setText(((CircleDetailModel) message).getData().getGmt_create() + "  来自[" + ((CircleDetailModel) message).getData().getScope_txt() + "]");

                String label = "";
                if(((CircleDetailModel) message).getData().getLabel_name() != null){
                    label = ((CircleDetailModel) message).getData().getLabel_name();
                }
                // The label is wrapped in an orange font tag and put before the content;
                // Html.fromHtml renders it, and a null label becomes an empty prefix.
                String labelName = "<font color=\"#FF8E01\">" + label + "</font>";
                String labels =  labelName + ((CircleDetailModel) message).getData().getContent();
                mContent.setText(Html.fromHtml(labels));
                shareUrl = ((CircleDetailModel) message).getData().getShareUrl();
                // The more button, and with it delete-post, stays only when the post belongs to
                // the current user.
                if(!((CircleDetailModel) message).getData().getIs_self()){
                    mMoreBtn.setVisibility(View.GONE);
                }

                String classListNames = "";
                // Class names are wrapped in brackets and joined, so ["A","B"] gives "来自 [A][B]".
                for(int i = 0; i < ((CircleDetailModel) message).getData().getClassList().size(); i++){
                    classListNames = classListNames + "[" + ((CircleDetailModel) message).getData().getClassList().get(i) + "]";
                }
                mClassListName.setText("来自 " + classListNames);



                //图片视频显示
                List<CircleDetailModel.DataBean.ResBean> resBean = ((CircleDetailModel) message).getData().getRes();
                // With no resources the media area keeps its layout visibility; otherwise the
                // first resource's type picks the layout for all of them.
                if(resBean.size() != 0){
                    mResView.setVisibility(View.VISIBLE);
                    // Type 0 shows pictures, type 1 shows a single video cover; any other type
                    // leaves the subviews as the layout set them.
                    switch (resBean.get(0).getType()){
                        case 0:
                            mVideoView.setVisibility(View.GONE);
                            // A single picture gets its own large image view; several pictures use
                            // the nine-grid.
                            if(resBean.size() == 1){
                                mPicOne.setVisibility(View.VISIBLE);
                                mNineGridLayout.setVisibility(View.GONE);

                                Glide.with(this.mContext).load(resBean.get(0).getRes()).into(mPicOne);
                                mPicOne.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showPicView(resBean,0);
                                    }
                                });

                            }else{
                                mPicOne.setVisibility(View.GONE);
                                mNineGridLayout.setVisibility(View.VISIBLE);
                                NineGirdAdapter adapter;
                                List<CircleDetailModel.DataBean.ResBean> datas = new ArrayList<>();
                                // The grid holds at most nine items; with 12 pictures the first 9
                                // are shown and mPicNum reads "+3".
                                if(resBean.size() > 9){
                                    for(int i = 0; i < 9; i++){
                                        datas.add(resBean.get(i));
                                    }

                                    adapter = new NineGirdAdapter(this.mContext,datas);
                                    mPicNum.setVisibility(View.VISIBLE);
                                    mPicNum.setText("+" + (resBean.size() - 9));
                                } else{
                                    adapter = new NineGirdAdapter(this.mContext,resBean);
                                }
                                mNineGridLayout.setAdapter(adapter);

                                // Grid positions 0 to 8 match the first nine entries of the full
                                // list, so the preview opens on the tapped picture and can still
                                // page past it.
                                mNineGridLayout.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        showPicView(resBean,position);
                                    }
                                });
                            }
                            break;
                        case 1:
                            mVideoView.setVisibility(View.VISIBLE);
                            mNineGridLayout.setVisibility(View.GONE);
                            mPicOne.setVisibility(View.GONE);
                            // Only the first resource is used for a video post.
                            String path = resBean.get(0).getRes();
                            // Loads a still frame for the cover by adding a snapshot query to the
                            // video URL; a tap plays the plain URL.
                            Glide
                                    .with(this.mContext)
                                    .load(path + "?x-oss-process=video/snapshot,t_500,f_png,w_0,h_0,m_fast")
                                    .into(mVideoImg);
                            mVideoView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.playVideo(mContext,path);
                                }
                            });
                            break;
                    }

                }
                //评论数量
                mCommentSum.setText(((CircleDetailModel) message).getData().getComment().getSum());
                // 点赞信息
                praiseLists = ((CircleDetailModel) message).getData().getPraise().getList();
                // Comments are added one by one after the header, so comment i sits at list
                // position i + 1.
                commentLists = ((CircleDetailModel) message).getData().getComment().getList();
                for(int i = 0; i < commentLists.size(); i++){
                    mAdapter.addData(commentLists.get(i));
                }
                // Only the liked state changes the icon here; the layout's default icon stands for
                // not liked.
                isLiked = ((CircleDetailModel) message).getData().getPraise().getFlag();
                if(isLiked){
                    mPraiseIv.setBackgroundResource(R.mipmap.lbwx_like_on);
                }

                // Names "A" and "B" with sum 5 become "A，B" after the trailing comma is cut, shown
                // as "A，B等5人都说赞".
                if(praiseLists.size() > 0){
                    mPraiseLv.setVisibility(View.VISIBLE);
                    for(int i = 0; i < praiseLists.size(); i++){
                        praiseListStr =  praiseListStr + praiseLists.get(i).getName() + "，";
                        mCirclePraiseAdapter.addData(praiseLists.get(i));
                    }
                    praiseListStr = praiseListStr.substring(0,praiseListStr.length() -1);
                    mPraiseListTv.setText(praiseListStr + "等" + circleData.getPraise().getSum() + "人都说赞");
                }else{
                    mPraiseListTv.setVisibility(View.GONE);
                }

                // The default reply target is the post author; pid stays empty until a comment is
                // chosen.
                identity_id = ((CircleDetailModel) message).getData().getUser().getIdentity_id();
                identity_type = ((CircleDetailModel) message).getData().getUser().getIdentity_type();

            }else if(message instanceof CirclePraiseModel){ //点赞
                // A like response carries the new state and the whole new liker list, so the strip
                // is rebuilt rather than updated.
                isLiked = ((CirclePraiseModel) message).getData().getFlag();
                if(isLiked){
                    mPraiseIv.setBackgroundResource(R.mipmap.lbwx_like_on);
                    Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
                }else{
                    mPraiseIv.setBackgroundResource(R.mipmap.lbwx_like_un_btn);
                    Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
                }

                // The old list is cleared and handed to replaceData so the adapter is empty before
                // the new likers are added.
                praiseLists.clear();
                mCirclePraiseAdapter.replaceData(praiseLists);
                // The sum in the text comes from the like response too.
                praiseLists = ((CirclePraiseModel) message).getData().getList();

                if(praiseLists.size() > 0){
                    mPraiseLv.setVisibility(View.VISIBLE);
                    mPraiseListTv.setVisibility(View.VISIBLE);
                    // The name string is reset here because the whole list is rebuilt from
                    // scratch.
                    praiseListStr = "";
                    for(int i = 0; i < praiseLists.size(); i++){
                        praiseListStr =  praiseListStr + praiseLists.get(i).getName() + "，";
                        mCirclePraiseAdapter.addData(praiseLists.get(i));
                    }
                    praiseListStr = praiseListStr.substring(0,praiseListStr.length() -1);
                    mPraiseListTv.setText(praiseListStr + "等" + ((CirclePraiseModel) message).getData().getSum() + "人都说赞");
                }else{
                    mPraiseListTv.setVisibility(View.GONE);
                }
                // Position 0 is the header, so 1 is the first comment row.
                mRecyclerView.scrollToPosition(1);
            } else if(message instanceof CircleCommentModel){ //评论
                Toast.makeText(mContext, ((CircleCommentModel) message).getMsg(), Toast.LENGTH_SHORT).show();
                // A comment response returns the new total and the complete comment list, which
                // replaces the old rows.
                mCommentSum.setText(((CircleCommentModel) message).getData().getSum());
                // The old rows are emptied through replaceData before the new list is added item
                // by item.
                commentLists.clear();
                mAdapter.replaceData(commentLists);
                commentLists =  ((CircleCommentModel) message).getData().getList();
                for(int i = 0; i < commentLists.size(); i++){
                    mAdapter.addData(commentLists.get(i));
                }

                // With the header at 0 and n comments, position n is the last comment; for 4
                // comments it scrolls to position 4.
                mRecyclerView.scrollToPosition(commentLists.size());
            } else if(message instanceof  HttpSuccessModel){ //删除
                // Every HttpSuccessModel is treated as a finished deletion and closes the screen.
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                finish();
            }

        }

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the focused input, focus is cleared and the keyboard closed,
        // which also ends reply mode through the focus listener.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // Taps on the send button are left alone so addComment still reads the reply
                // target before the focus listener resets it.
                if(!Utils.inRangeOfView(mAddCommentBtn,ev)){
                    mReplaceEt.clearFocus();
                    Utils.closeInputPad(this);
                }

            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window bounds.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            // Bounds come from the view's window location plus its size; left 0, top 100, width
            // 200 and height 50 give the box x 0–200, y 100–150.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Comparisons are strict, so a touch exactly on an edge, such as y = 100, counts as
            // outside and hides the input.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        // Pending requests are closed before the activity is torn down, so no result arrives for
        // destroyed views.
        mPresenter.closeHttp();
        super.onDestroy();
    }

    private void showPicView(List<CircleDetailModel.DataBean.ResBean> resBean, int currentPosition){
        // Every resource path is wrapped in a LocalMedia, including those beyond the nine grid
        // cells, so the preview can page through all pictures.
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        for(int i = 0; i < resBean.size(); i++){
            LocalMedia media = new LocalMedia();
            media.setPath(resBean.get(i).getRes());
            selectList.add(media);
        }

        // Opens the picture selector's external preview at the tapped index, loading images
        // through Glide; the delete callback does nothing.
        PictureSelector.create(mContext)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {

                    }
                    // Returning false leaves the long-press download behaviour to the picture
                    // selector's default.
                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                })
                .startActivityPreview(currentPosition, false,selectList);
    }

}
