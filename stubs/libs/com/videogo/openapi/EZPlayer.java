/*
 * Stand-in for the Ezviz (萤石) camera SDK class com.videogo.openapi.EZPlayer, a live-video player.
 * It plays nothing, but reports to the Handler set with setHandler as the player does: startRealPlay
 * posts "play success" (what 102), or "play failed" (what 103, arg1 = error code) when the SDK has
 * no app key / token or no camera is named. No video arrives, so the stream flow stays 0.
 */
package com.videogo.openapi;

import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;
import com.videogo.widget.CustomRect;

public class EZPlayer {

    /** Message 'what' values posted to the handler. */
    private static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;

    /** Error codes (arg1 of a failure) of the stand-in. */
    private static final int ERROR_NOT_READY = 400001;
    private static final int ERROR_NO_REGION = 400003;

    /** Where the stream came from; the stand-in fetches nothing, so 0. */
    private static final int STREAM_FETCH_TYPE_NONE = 0;

    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;
    private SurfaceHolder surfaceHolder;
    private Handler handler;
    private boolean playing;
    private boolean soundOn;
    private CustomRect displayOriginal;
    private CustomRect displayCurrent;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        surfaceHolder = holder;
        return true;
    }

    public boolean setHandler(Handler handler) {
        this.handler = handler;
        return true;
    }

    public boolean startRealPlay() {
        if (handler == null) {
            return false;
        }
        if (!sdk.isReady()) {
            handler.obtainMessage(MSG_REALPLAY_PLAY_FAIL, ERROR_NOT_READY, 0, this).sendToTarget();
            return true;
        }
        if (TextUtils.isEmpty(deviceSerial)) {
            handler.obtainMessage(MSG_REALPLAY_PLAY_FAIL, EZOpenSDK.ERROR_NO_DEVICE, 0, this).sendToTarget();
            return true;
        }
        playing = true;
        handler.obtainMessage(MSG_REALPLAY_PLAY_SUCCESS, this).sendToTarget();
        return true;
    }

    public boolean stopRealPlay() {
        playing = false;
        if (handler != null) {
            // A stopped player reports nothing more.
            handler.removeMessages(MSG_REALPLAY_PLAY_SUCCESS, this);
            handler.removeMessages(MSG_REALPLAY_PLAY_FAIL, this);
        }
        return true;
    }

    /** Bytes received so far. */
    public long getStreamFlow() {
        return 0;
    }

    public int getStreamFetchType() {
        return STREAM_FETCH_TYPE_NONE;
    }

    public boolean openSound() {
        soundOn = true;
        return true;
    }

    public boolean closeSound() {
        soundOn = false;
        return true;
    }

    public boolean setDisplayRegion(boolean enable, CustomRect original, CustomRect current) throws BaseException {
        if (enable && (original == null || current == null)) {
            throw new BaseException("display region is empty", ERROR_NO_REGION);
        }
        displayOriginal = enable ? original : null;
        displayCurrent = enable ? current : null;
        return true;
    }
}
