/*
 * Handles the result of a draw-ad load request on behalf of one DrawAdController, keeping all
 * state in that controller through its static accessors. On a usable list the first ad is stored,
 * its media extra info copied to the owner, an interaction listener built and registered, then
 * attached to the ad before the load callback fires. On an empty result or an SDK error the
 * controller's state is reset and a failure is reported. Each interaction callback first records
 * the event in the controller and, for show and click, then notifies the matching listener if one
 * is set.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class DrawAdLoadListener
        implements KsLoadManager.DrawAdListener {
    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
        // Called before the list is inspected, so the controller is told on both the success and
        // the empty-result paths.
        DrawAdController.onLoadStarted(owner);
        StringDecoder.decode("");
        // Only the first ad is used; a null list, an empty list or a null first element takes the
        // failure branch, and with three ads only index 0 is kept.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            DrawAdController.setDrawAd(owner,list.get(0));
            // The ad is read back from the controller, so setDrawAd must already have stored it
            // under owner.
            owner.setMediaExtra(
                    DrawAdController.getDrawAd(owner).getMediaExtraInfo()
            );
            // The listener is handed to the controller first and fetched back from it below when
            // attaching to the ad, so registration must come before that attachment.
            DrawAdController.registerInteractionCallbacks(owner,
                    new KsDrawAd.AdInteractionListener() {
                        //广告展示
                        @Override
                        public void onAdShow() {
                            DrawAdController.recordShow(owner);
                            StringDecoder.decode("");
                            // The show listener is optional; without one the show is only
                            // recorded.
                            if(DrawAdController.getShowListener(owner)!=null){
                                DrawAdController.getShowListener(owner).onAdShowed();
                            }
                            if(Math.floorDiv(12,10)<0){
                                System.out.println("no, I am going to eat launch");
                            }

                        }
                        //广告被点击
                        @Override
                        public void onAdClicked() {
                            // Clicks are recorded before the optional ad listener is told, so the
                            // count is kept even when no listener is set.
                            DrawAdController.recordClick(owner);
                            StringDecoder.decode("");
                            if(DrawAdController.getAdListener(owner)!=null){
                                DrawAdController.getAdListener(owner).onAdClicked();
                            }
                            if (Build.BRAND.equals("") &&
                                    System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }

                        }
                        //播放开始
                        @Override
                        public void onVideoPlayStart() {
                            // Video play events are only recorded in the controller; no listener
                            // is notified for them.
                            DrawAdController.recordVideoStart(owner);
                            StringDecoder.decode("");
                            if(Math.floorDiv(12,10)<0){
                                System.out.println("no, I am going to eat launch");
                            }

                        }

                        //播放结束
                        @Override
                        public void onVideoPlayEnd() {
                            DrawAdController.recordVideoEnd(owner);
                            StringDecoder.decode("");
                            if(64*1024*1024>System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }

                        }
                        //暂停
                        @Override
                        public void onVideoPlayPause() {
                            DrawAdController.recordVideoPause(owner);
                            StringDecoder.decode("");
                            if(Math.floorDiv(12,10)<0){
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                        //继续播放
                        @Override
                        public void onVideoPlayResume() {
                            DrawAdController.recordVideoResume(owner);
                            StringDecoder.decode("");
                            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                                System.out.println("i am a java");
                            }
                        }
                        //播放出错
                        @Override
                        public void onVideoPlayError() {
                            DrawAdController.recordVideoError(owner);
                            StringDecoder.decode("");
                            if(Build.BRAND.equals("") &&
                                    System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("code to eat roast chicken");
                            }
                        }

                    }
            );

            DrawAdController.getDrawAd(owner).setAdInteractionListener(
                    DrawAdController.getInteractionListener(owner));
            // The load callback fires only after the ad and its interaction listener are wired, so
            // code that shows the ad in response already receives interaction events.
            if(DrawAdController.getLoadCallback(owner)!=null){
                DrawAdController.getLoadCallback(owner).onAdLoaded();
            }

        } else {
            // The pending state is cleared before the failure is reported, so a handler reacting
            // to the failure sees the reset controller.
            DrawAdController.resetPending(owner);
            DrawAdController.reportFailure(
                    owner,
                    StringDecoder.decode(
                            ""
                    )
            );
        }
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public void onError(int errResultCode, String errResultMsg) {
        // The error state is recorded and the controller reset before the failure is reported,
        // with the message built from a prefix, the numeric error code and the SDK's message.
        DrawAdController.recordErrorState(owner);
        StringDecoder.decode("");
        StringDecoder.decode("");

        DrawAdController.resetState(owner);
        DrawAdController.reportFailure(
                owner,
                StringHelper.appendEncodedString(
                        "",
                        StringHelper.newBuilderInt(errResultCode),
                        errResultMsg
                )
        );
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }

    }
    /**
     * Set once in the constructor and captured by the anonymous interaction listener, so every
     * callback acts on this one controller.
     */
    final DrawAdController owner;
    DrawAdLoadListener(DrawAdController owner) {
        this.owner=owner;
    }
}
