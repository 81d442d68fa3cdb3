/*
 * Full-screen playback screen: onCreate inflates the layout, binds views, then sets up a player
 * for the URL passed in the launching intent under the key "url" and starts it. The lifecycle
 * callbacks pass pause, resume and release on to that one VideoView. The back key goes to the
 * player first, and the activity only closes if the player does not handle it.
 */
package com.welvivan.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivan.R;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class IjkVideoActivity extends AppCompatActivity {
    private Context mContext = this;

    @BindView(R.id.ijk_player) VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ijk_video);
        // Binding must come after setContentView, because the generated binder looks up the player
        // and close button in the inflated views; videoView stays null until this runs.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The player factory is set through a static manager before start(), so the player built for
     * this view uses the Ijk decoder.
     */
    private void initData() {
        // 使用IjkPlayer解码
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .build());
        // If the extra is missing, url is null and is passed to setUrl unchanged.
        String url = getIntent().getStringExtra("url");
        videoView.setUrl(url); //设置视频地址
        StandardVideoController controller = new StandardVideoController(this);
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(this));//自动完成播放界面
        controller.addControlComponent(new ErrorView(this));//错误界面
        controller.addControlComponent(new VodControlView(this)); //点播控制条
        videoView.setVideoController(controller); //设置控制器
        // Playback starts as soon as the URL and controller are in place, without waiting for user
        // input.
        videoView.start();
    }

    @OnClick({R.id.close_btn})
    void click(View v){
        if(v.getId() == R.id.close_btn){
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here frees the player held by this view once the screen is gone.
        videoView.release();
    }

    @Override
    public void onBackPressed() {
        // If the player reports that it handled the press, the activity stays open; otherwise the
        // default back behaviour finishes it.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
