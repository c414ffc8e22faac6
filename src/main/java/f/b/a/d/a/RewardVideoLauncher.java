/*
 * Checks the ad, then wires a VideoView's prepare, completion, error and click events to the
 * listener and shows it in a dialog at once. Playback starts when the media is prepared. Only a
 * completed video reports the reward, and dismissing the dialog stops playback.
 */
package f.b.a.d.a;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.VideoView;

import com.pelmebex.wakeupsdk.open.error.ErrorMessage;
import com.pelmebex.wakeupsdk.open.error.SDKError;
import com.pelmebex.wakeupsdk.open.listener.OnRewardVideoListener;
import com.pelmebex.wakeupsdk.provider.SdkProviderType;

/**
 * Plays a stored reward video in a dialog with a close control; the reward comes when it has
 * played to its end, and a tap opens its landing page.
 */
public class RewardVideoLauncher extends AdLauncher {
    public RewardVideoLauncher(final Context context, int sdkId, String ad, final OnRewardVideoListener listener) {
        super(ad);
        String video = mAd.optString("video");
        // Without a video address nothing is built, and the listener receives ERROR_PARAM_NULL.
        if (TextUtils.isEmpty(video)) {
            listener.onError(SdkProviderType.MANGO, new ErrorMessage(SDKError.ERROR_PARAM_NULL, SDKError.ERROR_PARAM_NULL_TEXT_1));
            return;
        }
        // A Dialog needs an Activity's window, and showing one from any other Context fails, so
        // this case is reported as ERROR_NOT_ACTIVITY instead.
        if (!(context instanceof Activity)) {
            listener.onError(SdkProviderType.MANGO, new ErrorMessage(SDKError.ERROR_NOT_ACTIVITY, SDKError.ERROR_NOT_ACTIVITY_TEXT));
            return;
        }
        final VideoView videoView = new VideoView(context);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Started here rather than after setVideoURI because the media is not ready until
                // prepared, so onShow marks real playback.
                videoView.start();
                listener.onShow(SdkProviderType.MANGO, 0);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // onPlayFinished comes before onReward, and both come only after a full play, so
                // closing early earns nothing.
                listener.onPlayFinished(SdkProviderType.MANGO, 0);
                listener.onReward(SdkProviderType.MANGO);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                listener.onError(SdkProviderType.MANGO, new ErrorMessage(SDKError.ERROR_VIDEO_ERROR, SDKError.ERROR_VIDEO_ERROR_TEXT));
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not call the completion listener, which would grant the reward.
                return true;
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(SdkProviderType.MANGO, 0);
                open(context);
                listener.onLeftApplication(SdkProviderType.MANGO, 0);
            }
        });
        videoView.setVideoURI(Uri.parse(video));
        dialog(context, videoView, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Stops the player so the sound ends with the dialog, whether it closes before or
                // after the video finishes.
                videoView.stopPlayback();
                listener.onClose(SdkProviderType.MANGO);
            }
        }).show();
    }
}
