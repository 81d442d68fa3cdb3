package com.welvivan.activity.notice;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.NormalDialog;
import com.welvivan.R;
import com.welvivan.common.Utils;
import com.welvivan.model.ParkNoticeDetailModel;

import java.util.List;

public class NoticeCommentAdapter extends BaseQuickAdapter<ParkNoticeDetailModel.DataBean.DataComment.CommentList, BaseViewHolder> {

    //回复评论的信息
    private String identity_id   = "";
    private String identity_type = "";
    private String pid           = "";
    private Boolean isChildsReply;
    //要删除的子评论ID
    private String comment_id = "";
    private NoticeReplyCommentAdapter mAdapter;
    private Activity mActivity;

    //对话框
    private NormalDialog dialog;

    //输入框
    private EditText mReplaceEt;

    public NoticeCommentAdapter(int layoutResId, List<ParkNoticeDetailModel.DataBean.DataComment.CommentList> data) {
        super(layoutResId, data);
    }

    public NormalDialog getDialog() {
        return dialog;
    }

    public void setDialog(NormalDialog dialog) {
        this.dialog = dialog;
    }

    public EditText getmReplaceEt() {
        return mReplaceEt;
    }

    public void setmReplaceEt(EditText mReplaceEt) {
        this.mReplaceEt = mReplaceEt;
    }

    public NoticeReplyCommentAdapter getmAdapter() {
        return mAdapter;
    }

    public void setmAdapter(NoticeReplyCommentAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public String getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(String identity_id) {
        this.identity_id = identity_id;
    }

    public String getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Boolean getChildsReply() {
        return isChildsReply;
    }

    public void setChildsReply(Boolean childsReply) {
        isChildsReply = childsReply;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ParkNoticeDetailModel.DataBean.DataComment.CommentList item) {

        helper.setText(R.id.user_name, item.getUser().getName())
                .setText(R.id.content, item.getContent())
                .setText(R.id.add_time, item.getGmt_create());
        Glide.with(mContext).load(item.getUser().getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView)helper.getView(R.id.user_img));

        helper.setVisible(R.id.comment_reply_btn, item.getReply());
        helper.addOnClickListener(R.id.comment_reply_btn);
        if (item.getDel()){
            helper.addOnLongClickListener(R.id.content);
        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView replyRecyclerView = helper.getView(R.id.reply_comment_recycler_view);
        if (item.getChilds().size() == 0){
            replyRecyclerView.setVisibility(View.GONE);
        }else {
            replyRecyclerView.setVisibility(View.VISIBLE);
        }

        replyRecyclerView.setLayoutManager(manager);

        mAdapter = new NoticeReplyCommentAdapter(R.layout.park_notice_reply_item, item.getChilds());
        replyRecyclerView.setAdapter(mAdapter);

        //子评论回复
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mReplaceEt.setFocusable(true);
                mReplaceEt.requestFocus();
                Utils.openInputPad(mActivity);

                ParkNoticeDetailModel.DataBean.DataComment.CommentList.childsList reply = (ParkNoticeDetailModel.DataBean.DataComment.CommentList.childsList) adapter.getData().get(position);
                identity_id = reply.getUser().getIdentity_id();
                identity_type = reply.getUser().getIdentity_type();
                pid = item.getId();
                isChildsReply = true;
            }
        });

        //删除子评论
        mAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                ParkNoticeDetailModel.DataBean.DataComment.CommentList.childsList reply = (ParkNoticeDetailModel.DataBean.DataComment.CommentList.childsList) adapter.getData().get(position);
                comment_id = reply.getId();
                dialog.show();
                return false;
            }
        });
    }
}
