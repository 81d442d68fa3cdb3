/*
 * Binds each circle post to a list row: a praise avatar strip with a name summary, a comment
 * preview list, label and body text with two clickable spans, the author header, and a media area
 * showing a synced article, one image, a grid of up to nine images, or a video cover. Taps on
 * more, like, share, comment, the praise strip and the video area are registered as child clicks,
 * so the host screen handles them. Praise avatars, label, body text and images open screens from
 * here. Those praise and body intents use mActivity, so setmActivity must be called before those
 * taps.
 */
package com.welvivan.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.activity.circle.CircleDetailActivity;
import com.welvivan.activity.circle.CircleLabelListActivity;
import com.welvivan.activity.circle.CircleListCommentAdapter;
import com.welvivan.activity.circle.CirclePraiseInDetailAdapter;
import com.welvivan.activity.circle.CirclePraiseListActivity;
import com.welvivan.activity.circle.NineGirdAdapter;
import com.welvivan.common.Contacts;
import com.welvivan.common.GlideEngine;
import com.welvivan.model.CircleDetailModel;
import com.welvivan.model.CircleListModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.w4lle.library.NineGridlayout;

import java.util.ArrayList;
import java.util.List;

public class CircleListAdapter extends BaseQuickAdapter <CircleListModel.DataBean, BaseViewHolder> {
    /**
     * Used as the Intent context and starter for the praise-list screen, and as the context of the
     * body-text detail intent; null until setmActivity is called.
     */
    public Activity mActivity;

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public CircleListAdapter(int layoutResId, List<CircleListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper,final CircleListModel.DataBean item) {
        try {
            RecyclerView praiseRecyclerView = helper.getView(R.id.praise_recycler_view);
            // Routes taps on the praise strip to the adapter's item-child click listener owned by
            // the host.
            helper.addOnClickListener(R.id.praise_recycler_view);
            TextView likePersonTv = helper.getView(R.id.like_person_tv);

            String praisePerson = "";
            //点赞
            if (item.getPraise().getList().size() > 0) {
                praiseRecyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager praiseListLayoutManager = new LinearLayoutManager(mContext);
                praiseListLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                praiseRecyclerView.setLayoutManager(praiseListLayoutManager);
                 CirclePraiseInDetailAdapter adapter = new CirclePraiseInDetailAdapter(R.layout.circle_praise_in_detail_item, item.getPraise().getList());
                 praiseRecyclerView.setAdapter(adapter);
                 likePersonTv.setVisibility(View.VISIBLE);
                String likePerson = "";
                // Names at most three praisers. With five praisers A to E and sum 5, the loop
                // builds "A，B，C，", and the next line turns it into "A，B，C  等5人都说赞".
                int likeSum = item.getPraise().getList().size() > 3 ? 3 : item.getPraise().getList().size();
                for (int i = 0; i < likeSum; i++) {
                    likePerson = likePerson + item.getPraise().getList().get(i).getName() + "，";
                }
                // Dropping the last character removes the trailing full-width comma. The list is
                // non-empty here, so the loop appended at least one name.
                likePerson = likePerson.substring(0, likePerson.length() - 1) + "  等" + item.getPraise().getSum() + "人都说赞";
                praisePerson = likePerson;
                // Any avatar in the strip opens the full praise list for this post, whatever
                // position was tapped.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mActivity, CirclePraiseListActivity.class);
                        intent.putExtra("id", item.getId());
                        mActivity.startActivity(intent);
                    }
                });
            } else {
                // INVISIBLE keeps the strip's space in the layout, while the name summary is
                // removed with GONE.
                praiseRecyclerView.setVisibility(View.INVISIBLE);
                likePersonTv.setVisibility(View.GONE);
            }

            //评论
            LinearLayout commentLn = helper.getView(R.id.comment_ln);
            // The preview block appears only when the preview list has entries. The header count
            // uses the server's sum, not the list size.
            if (item.getComment().getList().size() > 0) {
                helper.setText(R.id.comment_num, item.getComment().getSum() + "条评论");
                commentLn.setVisibility(View.VISIBLE);
                // For example, sum 5 with three previewed shows the more-comments button; sum 3
                // hides it.
                if (item.getComment().getSum() > 3) {
                    helper.setVisible(R.id.more_comment_btn, true);
                } else {
                    helper.setVisible(R.id.more_comment_btn, false);
                }

                // A new layout manager and adapter are built on every bind, so a recycled row
                // never shows the previous post's comments.
                RecyclerView commentRecyclerView = helper.getView(R.id.recycler_view);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                commentRecyclerView.setLayoutManager(manager);
                CircleListCommentAdapter commentAdapter = new CircleListCommentAdapter(R.layout.circle_list_comment_item, item.getComment().getList());
                commentRecyclerView.setAdapter(commentAdapter);
            } else {
                commentLn.setVisibility(View.GONE);
            }

            //设置标签
            String labelName = item.getLabel_name() != null ? item.getLabel_name() : "";
            // The label is prepended straight onto the content. The combined text is empty, and
            // the view hidden, only when both parts contribute nothing.
            String text = labelName + item.getContent();
            TextView textView = helper.getView(R.id.content);
            if (text.length() == 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                try {
                    SpannableString sp = new SpannableString(text);
                    // The label span covers [0, label length) and opens the label list with
                    // label_id. With no label the range is 0 to 0 and covers nothing.
                    sp.setSpan(new Clickable(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, CircleLabelListActivity.class);
                            intent.putExtra("label_id", item.getLabel_id());
                            mContext.startActivity(intent);
                        }
                    }), 0, item.getLabel_name() != null ? item.getLabel_name().length() : 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The rest of the text, from the label's end to the end, opens the post detail
                    // with is_comment "false".
                    sp.setSpan(new PlainClickable(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, CircleDetailActivity.class);
                            intent.putExtra("group_id", item.getId());
                            intent.putExtra("is_comment", "false");
                            mContext.startActivity(intent);
                        }
                    }), item.getLabel_name() != null ? item.getLabel_name().length() : 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    textView.setText(sp);
                    // ClickableSpan taps only fire when a movement method such as
                    // LinkMovementMethod is set on the TextView.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The share entry is hidden when Contacts.appName equals "ltwx" and shown for any
            // other value.
            if (Contacts.appName.equals("ltwx"))
                helper.getView(R.id.share_lv).setVisibility(View.GONE);
            else
                helper.getView(R.id.share_lv).setVisibility(View.VISIBLE);

            // Publish line is "<gmt_create>  发布于[<scope_txt>]". praisePerson is "" when nobody
            // praised, which clears text left from a recycled row.
            helper.setText(R.id.user_name, item.getUser().getName())
                    .setText(R.id.publish_time, item.getGmt_create() + "  发布于[" + item.getScope_txt() + "]")
                    .setText(R.id.like_person_tv, praisePerson)
                    .addOnClickListener(R.id.more_btn)
                    .addOnClickListener(R.id.like_lv)
                    .addOnClickListener(R.id.share_lv)
                    .addOnClickListener(R.id.comment_lv);

            // Like icon reflects the praise flag: on for true, off otherwise.
            if (item.getPraise().getFlag()) {
                helper.setBackgroundRes(R.id.praise_iv, R.mipmap.lbwx_like_on);
            } else {
                helper.setBackgroundRes(R.id.praise_iv, R.mipmap.lbwx_like_un_btn);
            }
            //用户头像
            Glide.with(mContext).load(item.getUser().getHead_pic())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.user_img));

            // The more button is shown only on the viewer's own posts.
            if (item.getIs_self()) {
                helper.setVisible(R.id.more_btn, true);
            } else {
                helper.setVisible(R.id.more_btn, false);
            }
            //图片或者视频
            RelativeLayout resView = helper.getView(R.id.res_view);
            ImageView picOne = helper.getView(R.id.pic_one);
            NineGridlayout nineGridLayout = helper.getView(R.id.nine_grid_lv);
            RelativeLayout videoView = helper.getView(R.id.vedio_view);
            LinearLayout syncView = helper.getView(R.id.sync_view);
            TextView picNum = helper.getView(R.id.pic_num);
            // Hidden on every bind; only the branch with more than nine images shows it again.
            picNum.setVisibility(View.GONE);
            // Any nonzero is_sync takes the article layout and ignores res entirely.
            if (item.getIs_sync() != 0) {
                //同步文章
                resView.setVisibility(View.VISIBLE);
                // Article mode hides all three media views and shows the synced title and cover.
                syncView.setVisibility(View.VISIBLE);

                picOne.setVisibility(View.GONE);
                nineGridLayout.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);

                helper.setText(R.id.sync_tv, item.getSync_info().getTitle());
                Glide.with(mContext).load(item.getSync_info().getPic()).into((ImageView) helper.getView(R.id.sync_img));
            } else {
                final List <CircleDetailModel.DataBean.ResBean> resList = item.getRes();
                syncView.setVisibility(View.GONE);
                if (resList.size() != 0) {
                    resView.setVisibility(View.VISIBLE);
                    // The media kind is decided by the first resource only: 0 means images, 1
                    // means video.
                    int type = resList.get(0).getType();
                    switch (type) {
                        case 0:
                            videoView.setVisibility(View.GONE);
                            if (resList.size() == 1) {
                                //单个图片样式
                                picOne.setVisibility(View.VISIBLE);
                                // A single image is loaded directly into picOne, and a tap
                                // previews it at index 0.
                                nineGridLayout.setVisibility(View.GONE);
                                Glide.with(mContext).load(resList.get(0).getRes()).into(picOne);
                                picOne.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showPicView(resList, 0);
                                    }
                                });
                            } else {
                                //多个图片样式
                                nineGridLayout.setVisibility(View.VISIBLE);
                                // A grid of up to nine images is shown instead of the single-image
                                // view.
                                picOne.setVisibility(View.GONE);
                                NineGirdAdapter adapter;
                                List <CircleDetailModel.DataBean.ResBean> picList = new ArrayList <>();
                                // With 12 images, the grid gets the first 9 and the badge reads
                                // "+3". The tap handler still passes the full resList, so grid
                                // index i previews the same image i among all 12.
                                if (resList.size() > 9) {
                                    for (int i = 0; i < 9; i++) {
                                        picList.add(resList.get(i));
                                    }
                                    adapter = new NineGirdAdapter(mContext, picList);
                                    picNum.setVisibility(View.VISIBLE);
                                    helper.setText(R.id.pic_num, "+" + (resList.size() - 9));
                                } else {
                                    adapter = new NineGirdAdapter(mContext, resList);
                                }
                                nineGridLayout.setAdapter(adapter);
                                nineGridLayout.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        showPicView(resList, position);
                                    }
                                });
                            }
                            break;
                        case 1:
                            //视频
                            videoView.setVisibility(View.VISIBLE);
                            // Video shows only a cover here. Playback is left to the host through
                            // the vedio_view child click.
                            nineGridLayout.setVisibility(View.GONE);
                            picOne.setVisibility(View.GONE);

                            ImageView videoImage = helper.getView(R.id.video_view);
                            String videoUrl = resList.get(0).getRes();
                            // The cover is loaded from the video URL with a processing query
                            // appended, rather than from a separate thumbnail field.
                            Glide.with(mContext).load(videoUrl + "?x-oss-process=video/snapshot,t_500,f_png,w_0,h_0,m_fast").into(videoImage);
                            helper.addOnClickListener(R.id.vedio_view);
                            break;
                    }
                } else {
                    resView.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //标签点击事件
    private class Clickable extends ClickableSpan {
        /**
         * Label span: its tap forwards to the wrapped listener, and its text is drawn in
         * colorAccent.
         */
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Without a call to super, only the color is set, so the label gets no default
            // underline.
            ds.setColor(mContext.getResources().getColor(R.color.colorAccent));
        }
    }

    private class PlainClickable extends ClickableSpan {
        /**
         * Body-text span: it forwards taps but leaves the paint unchanged, so the body looks like
         * plain text.
         */
        private final View.OnClickListener mListener;

        public PlainClickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // keep the content text unstyled
        }
    }


    //图片详情
    private void showPicView(List <CircleDetailModel.DataBean.ResBean> list, final int position) {
        // Each resource URL becomes a LocalMedia with only its path set, in list order, so
        // position indexes straight into imgs.
        final ArrayList <LocalMedia> imgs = new ArrayList <>();
        for (int i = 0; i < list.size(); i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(list.get(i).getRes());
            imgs.add(media);
        }
        // Opens the external preview with the Glide image engine, starting at position.
        PictureSelector.create(mContext)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    // Preview deletions are ignored; nothing is removed from the post's resources.
                    @Override
                    public void onPreviewDelete(int pos) {
                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                }).startActivityPreview(position, false, imgs);
    }
}
