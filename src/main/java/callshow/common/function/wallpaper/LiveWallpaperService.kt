/*
 * Runs a live wallpaper that paints the current wallpaper bitmap with a draggable floating ball
 * and a small close button on top. Each call to onCreateEngine builds a LiveEngine, which holds
 * the ball and close rectangles plus gesture flags and repaints the whole surface whenever they
 * change. A press starts a one-second timer that arms the close button, a vertical move on the
 * ball drags it, and a release either closes the ball for the rest of the day, launches an
 * activity, or disarms. In preview mode the inner SurfaceViewTemplate instead draws the wallpaper
 * under a looping Lottie finger animation.
 */
package callshow.common.function.wallpaper

import android.animation.ValueAnimator
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView

import callshow.common.R
import callshow.common.function.ab.CommonABTestManager
import callshow.common.util.AppStateUtils
import callshow.common.util.DensityUtils
import callshow.common.util.ext.CalendarExt

import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieCompositionFactory
import com.blankj.utilcode.util.ScreenUtils
import com.obraren.tool.utils.SpUtils
import com.obraren.tool.utils.ThreadUtils2

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

import livewallpaper.WallpaperBitmapCache
import unnamed.isOpenedToday
import unnamed.IntentLauncher
import unnamed.trackAppEntry

/**
 * 动态壁纸服务
 */
class LiveWallpaperService() : WallpaperService() {
    /**
     * Background bitmap shared by the service and its engines. Every draw path reassigns it from
     * WallpaperBitmapCache first, so this field only carries the most recent frame's source.
     */
    private var wallpaperBitmap: Bitmap? = null

    override fun onCreate() {
        super.onCreate()
        val currentThread = Thread.currentThread()
        currentThread.name
        // Starting value only: drawOverlay, attachAndDraw and onFingerFrame each fetch the bitmap
        // again before painting.
        wallpaperBitmap = WallpaperBitmapCache.getBitmap()
    }

    override fun onCreateEngine(): Engine {
        // Engines are inner classes, so every engine created here reads and writes the same
        // wallpaperBitmap.
        return LiveEngine(this@LiveWallpaperService)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * userClosed is set by tapping the close button, armed by the long-press timer, and
     * longPressFired marks that the current gesture's timer has fired, so its release is not
     * treated as a tap.
     */
    inner class LiveEngine(private val appContext: Context) : Engine() {
        internal var surfaceView: SurfaceViewTemplate? = null
        val ballBounds: Rect = Rect()
        val closeBounds: Rect = Rect()
        private var surfaceDestroyed = false
        private var userClosed = false
        private var disabled = false
        private var previewMode = false
        /**
         * Volatile because the long-press TimerTask writes armed on the Timer's own thread, while
         * touch handling reads it.
         */
        @Volatile
        private var armed = false
        @Volatile
        private var longPressFired = false
        private var longPressTimer: Timer? = null
        private var touchDownY = 0f
        private var touchStartedOnBall = false
        private var dragging = false
        /**
         * Returns false while the ball is hidden. Otherwise it runs a hit test on ballBounds grown
         * by touchMarginPx on every side, so the target is 2 × touchMarginPx wider and taller than
         * the drawn ball.
         */
        private fun isTouchOnBall(event: MotionEvent): Boolean {
            val suppressed = isCloseSuppressed()
            if (userClosed || suppressed) {
                return false
            }
            return event.y >= ballBounds.top - touchMarginPx
                    && event.y <= ballBounds.bottom + touchMarginPx
                    && event.x >= ballBounds.left - touchMarginPx
                    && event.x <= ballBounds.right + touchMarginPx
        }

        /**
         * Hides the ball when the stored close time falls after the start of today. As a side
         * effect it clears userClosed once that time is older. For example, a close at 23:00
         * yesterday is below today's start, so the ball reappears without recreating the engine.
         */
        private fun isCloseSuppressed(): Boolean {
            val todayStartMillis = CalendarExt.getTodayStartMillis(Calendar.getInstance())
            return if (SpUtils.getLong("key_last_user_close_flow_ball_timestamp") > todayStartMillis) {
                true
            } else {
                userClosed = false
                false
            }
        }

        /**
         * Repaints the full frame through drawOverlay on the engine's own surface. It is also
         * called from the Timer thread. If lockCanvas returns null because no surface is ready,
         * nothing is drawn.
         */
        private fun redraw() {
            val surfaceHolder = surfaceHolder
            if (surfaceHolder != null) {
                val lockCanvas = surfaceHolder.lockCanvas()
                if (lockCanvas != null) {
                    ballBounds.toString()
                    closeBounds.toString()
                    drawOverlay(lockCanvas)
                    try {
                        surfaceHolder.unlockCanvasAndPost(lockCanvas)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }


        /**
         * Clearing the reference lets the next press schedule a fresh Timer. The method runs on
         * every press, when a drag starts, on a tap release and when the surface is destroyed.
         */
        private fun cancelLongPressTimer() {
            val timer = longPressTimer
            if (timer != null) {
                timer.cancel()
                longPressTimer = null
            }
        }

        /**
         * The first isCloseSuppressed call also resets a stale userClosed before the flags are
         * read. In preview the button depends only on the day and close state. On the real
         * wallpaper it also needs armed, which only the long-press timer sets.
         */
        private fun shouldShowCloseButton(): Boolean {
            val suppressed = isCloseSuppressed()
            isOpenedToday()
            isCloseSuppressed()
            if (disabled) {
                return false
            }
            return if (previewMode) {
                !isOpenedToday() && !userClosed && !suppressed
            } else {
                !isOpenedToday() && !userClosed && armed && !suppressed
            }
        }

        /**
         * The order is the background first, so the previous frame is fully covered, then the
         * ball, then the close button drawn above the ball's corner. An entry event is tracked
         * every time the ball is painted.
         */
        fun drawOverlay(canvas: Canvas) {
            val paint = Paint(1)
            paint.reset()
            // Prefers the cached bitmap. If the cache is empty it falls back to the system
            // wallpaper's drawable, read as a BitmapDrawable.
            wallpaperBitmap = WallpaperBitmapCache.getCachedBitmap()
            if (wallpaperBitmap == null) {
                wallpaperBitmap =
                    (WallpaperManager.getInstance(applicationContext).getDrawable() as BitmapDrawable).getBitmap()
            }
            canvas.drawBitmap(
                wallpaperBitmap!!, 0.0f, 0.0f, null
            )
            val suppressed = isCloseSuppressed()
            if (!userClosed && !suppressed) {
                trackAppEntry("桌面悬浮球", "桌面展示")
                // The ball image is decoded on each draw with scale target 44 and placed at the
                // top-left of ballBounds, so dragging only needs to update the rectangle.
                canvas.drawBitmap(
                    decodeScaledBitmap(
                        this@LiveWallpaperService, R.drawable.icon_live_wallpaper_home, 44
                    )
                    , ballBounds.left.toFloat(),
                    ballBounds.top.toFloat(), paint
                )
            }
            // Scale target 16 matches closeBounds, which is DensityUtils.dp(16) on each side.
            if (shouldShowCloseButton()) {
                canvas.drawBitmap(
                    decodeScaledBitmap(
                        this@LiveWallpaperService, R.drawable.icon_live_wallpaper_flow_ball_close, 16
                    )
                    , closeBounds.left.toFloat(),
                    closeBounds.top.toFloat(), paint
                )
            }
        }

        /**
         * Replaces any SurfaceViewTemplate left from an earlier onCreate before building a new
         * one.
         */
        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            val surfaceView = surfaceView
            if (surfaceView != null) {
                surfaceView.detachFromWindow()
                this.surfaceView = null
            }
            this.surfaceView =
                SurfaceViewTemplate(
                    appContext
                )

            // The ball is DensityUtils.dp(48) wide and dp(44) tall, flush with the right screen
            // edge, with its top dp(330) above the bottom. The close square starts dp(8) left of
            // and above the ball's top-left corner, so the two overlap.
            ballBounds.left = ScreenUtils.getScreenWidth() - DensityUtils.dp(48.0f)
            ballBounds.top = ScreenUtils.getScreenHeight() - DensityUtils.dp(330.0f)
            ballBounds.right = ballBounds.left + DensityUtils.dp(48.0f)
            ballBounds.bottom = ballBounds.top + DensityUtils.dp(44.0f)
            closeBounds.left = ballBounds.left - DensityUtils.dp(8.0f)
            closeBounds.top = ballBounds.top - DensityUtils.dp(8.0f)
            closeBounds.right = closeBounds.left + DensityUtils.dp(16.0f)
            closeBounds.bottom = closeBounds.top + DensityUtils.dp(16.0f)
            // Only the real wallpaper engine, not the preview, registers with the cache.
            if (!isPreview) {
                WallpaperBitmapCache.onEngineCreated(this@LiveWallpaperService)
            }
        }

        override fun onSurfaceCreated(surfaceHolder: SurfaceHolder?) {
            super.onSurfaceCreated(surfaceHolder)
        }

        /**
         * The timer is cancelled first so a pending long press does not redraw onto a surface
         * being torn down. surfaceDestroyed then blocks the visibility work and the
         * finger-animation frames.
         */
        override fun onSurfaceDestroyed(surfaceHolder: SurfaceHolder?) {
            cancelLongPressTimer()
            super.onSurfaceDestroyed(surfaceHolder)
            surfaceDestroyed = true
        }

        override fun onTouchEvent(motionEvent: MotionEvent?) {
            super.onTouchEvent(motionEvent)
            // The preview ignores touches entirely.
            if (isPreview) {
                return
            }
            val action = motionEvent!!.actionMasked
            // Every press, on the ball or not, restarts a one-second timer. If the finger is still
            // down when it fires, the close button is armed and drawn from the Timer thread.
            if (action == MotionEvent.ACTION_DOWN) {
                touchDownY = motionEvent.y
                touchStartedOnBall = isTouchOnBall(motionEvent)
                cancelLongPressTimer()
                val timer = Timer()
                longPressTimer = timer
                timer.schedule(object : TimerTask() {
                        override fun run() {
                            trackAppEntry("桌面悬浮球", "长按出关闭按钮")
                            longPressFired = true
                            armed = true
                            redraw()
                        }
                    },
                    1000L
                )
            }
            // Moves count only when the press began on the visible ball, and only the vertical
            // position is used.
            if (action == MotionEvent.ACTION_MOVE && touchStartedOnBall) {
                val dy = motionEvent.y - touchDownY
                val ballHeight = ballBounds.height()
                val closeHeight = closeBounds.height()
                var eventY = motionEvent.y.toInt()
                // Before a drag starts, moves under 5dp count as jitter and keep the long press
                // alive. Anything larger cancels it and drags the ball.
                if (!dragging && Math.abs(dy) < DensityUtils.dp(5.0f)) {
                    return
                }
                // Once dragging is set, the jitter check is skipped for the rest of the gesture,
                // so later small moves still move the ball.
                dragging = true
                cancelLongPressTimer()
                // Clamps the finger's y to the band from one third of the screen height down to
                // DensityUtils.dp(100) above the bottom. For example, with a 2400-pixel-high
                // screen a finger at y=500 places the ball top at 800.
                if (eventY < ScreenUtils.getScreenHeight() / 3) {
                    eventY = ScreenUtils.getScreenHeight() / 3
                }
                if (eventY > ScreenUtils.getScreenHeight() - DensityUtils.dp(100.0f)) {
                    eventY = ScreenUtils.getScreenHeight() - DensityUtils.dp(100.0f)
                }
                // The ball's top edge follows the finger. Saved heights keep both rectangles the
                // same size, and the close button stays dp(8) above the ball.
                ballBounds.top = eventY
                ballBounds.bottom = ballHeight + eventY
                val top = eventY - DensityUtils.dp(8.0f)
                closeBounds.top = top
                closeBounds.bottom = closeHeight + top
                redraw()
                motionEvent.x
            }
            // A release that ended a drag skips tap handling and only resets the gesture flags
            // below.
            if (action == MotionEvent.ACTION_UP) {
                if (!dragging) {
                    cancelLongPressTimer()
                    // The close hit test runs before the ball hit test, so a tap where the close
                    // square overlaps the ball closes instead of launching.
                    if (shouldShowCloseButton()
                        && motionEvent.y >= closeBounds.top
                        && motionEvent.y <= closeBounds.bottom
                        && motionEvent.x >= closeBounds.left
                        && motionEvent.x <= closeBounds.right
                    ) {
                            trackAppEntry("桌面悬浮球", "点击关闭")
                            userClosed = true
                            // The persisted time makes isCloseSuppressed hide the ball for the
                            // rest of today, even in a newly created engine.
                            SpUtils.putLong(
                                "key_last_user_close_flow_ball_timestamp", System.currentTimeMillis()
                            )
                            redraw()
                        } else if (isTouchOnBall(motionEvent)) {
                        // A long press on the ball only reveals the close button. The release
                        // after it does not launch anything.
                        if (!longPressFired) {
                            armed = false
                            try {
                                trackAppEntry("桌面悬浮球", "点击")
                                // The launch targets WallPaperAnimActivity explicitly. NEW_TASK
                                // lets it start from a service context. touch_pos carries the
                                // ball's vertical centre minus DensityUtils.dp(52).
                                val intent = Intent("android.intent.action.MAIN")
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                                intent.putExtra("launchFromBall", true)
                                intent.putExtra(
                                    "touch_pos",
                                    ballBounds.centerY().toFloat() - DensityUtils.dp(52.0f)
                                )
                                intent.setComponent(
                                    ComponentName(
                                        applicationContext.packageName,
                                        "callshow.common.function.wallpaper.WallPaperAnimActivity"
                                    )
                                )
                                // Starts the activity directly when the app is in the foreground,
                                // and otherwise hands the intent to IntentLauncher.
                                if (AppStateUtils.isAppForeground()) {
                                    applicationContext.startActivity(intent)
                                } else {
                                    IntentLauncher.launch(intent)
                                }
                            } catch (e: Exception) {
                                // If building or starting the explicit intent throws, a VIEW
                                // intent with a custom URI is tried instead. A failure there is
                                // only printed.
                                try {
                                    val intent2 = Intent()
                                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    intent2.setAction(Intent.ACTION_VIEW)
                                    intent2.setData(Uri.parse("wallpaper://anim:8888/showAnim"))
                                    this@LiveWallpaperService.startActivity(intent2)
                                } catch (e2: Exception) {
                                    e2.printStackTrace()
                                }
                            }
                            // Redraws so that armed=false removes the close button.
                            redraw()
                        }
                    } else {
                        // A tap elsewhere on the wallpaper disarms the close button and hides it.
                        armed = false
                        redraw()
                    }
                }
                // Runs on every release, dragged or not, so each gesture starts with clean flags.
                longPressFired = false
                touchStartedOnBall = false
                dragging = false
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            // The visible value is captured at call time. The check itself runs later on the main
            // thread, against the current surface state.
            ThreadUtils2.runOnMainThread(object : Runnable {
                override fun run() {
                    if (surfaceView != null && visible && !surfaceDestroyed) {
                        CommonABTestManager.fetchABTest(
                            509,
                            PermissionConfig2(this@LiveEngine)
                        )
                    }
                }
            })
        }

        /**
         * Not added to any window in this class. getHolder returns the engine's surfaceHolder, so
         * anything drawn through this view lands on the wallpaper surface.
         */
        inner class SurfaceViewTemplate(context: Context) :
            SurfaceView(context, null as AttributeSet?, 0), SurfaceHolder.Callback {
            private var fingerDrawable: LottieDrawable? = null
            private var drawHolder: SurfaceHolder? = null

            /**
             * A new LottieDrawable is built on every call. The composition is loaded synchronously
             * from assets, set to repeat without end, and hooked to onFingerFrame. The first frame
             * is drawn near the bottom-right before playAnimation starts the frame callbacks.
             */
            private fun drawFingerGuide(canvas: Canvas) {
                canvas.save()
                canvas.translate(0.0f, DensityUtils.dp(40.0f).toFloat())
                fingerDrawable = LottieDrawable()
                fingerDrawable?.enableMergePathsForKitKatAndAbove(true)
                fingerDrawable?.setCallback(this)
                fingerDrawable?.setScale(0.5f)
                fingerDrawable?.setBounds(
                    0, 0, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()
                )
                fingerDrawable?.setComposition(LottieCompositionFactory.fromAssetSync(
                        context,
                        "lottie/wallpaper_finger.json",
                        "asset_lottie/wallpaper_finger.json"
                    ).value
                )
                fingerDrawable?.setRepeatCount(-1)
                fingerDrawable?.addAnimatorUpdateListener { onFingerFrame(it) }

                val width =
                    ScreenUtils.getScreenWidth() - fingerDrawable!!.intrinsicWidth - DensityUtils.dp(
                        40.0f
                    )
                val height =
                    ScreenUtils.getScreenHeight() - fingerDrawable!!.intrinsicHeight
                canvas.translate(width.toFloat(), height.toFloat())
                fingerDrawable?.draw(canvas)
                canvas.restore()
                fingerDrawable?.playAnimation()
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
            }

            /**
             * Redirects the view's holder to the engine's surface, which attachAndDraw then uses.
             */
            override fun getHolder(): SurfaceHolder {
                return surfaceHolder
            }

            /**
             * Lets the engine tear down a replaced view without it ever having been attached.
             */
            fun detachFromWindow() {
                super.onDetachedFromWindow()
            }

            // 手指动画的更新
            fun onFingerFrame(animator: ValueAnimator) {
                // Draws only in a visible preview with a live surface, after attachAndDraw has
                // stored drawHolder. Each frame repaints the background and the finger at the
                // screen width minus its width minus DensityUtils.dp(40), and the screen height
                // minus its height. Exceptions are swallowed.
                if (isPreview && isVisible && !surfaceDestroyed && drawHolder != null) {
                    try {
                        val lockCanvas: Canvas? = drawHolder?.lockCanvas()
                        if (lockCanvas != null) {
                            wallpaperBitmap = WallpaperBitmapCache.getBitmap()
                            lockCanvas.drawBitmap(wallpaperBitmap!!, 0.0f, 0.0f, null)
                            lockCanvas.save()
                            val width =
                                ScreenUtils.getScreenWidth() - fingerDrawable!!.intrinsicWidth - DensityUtils.dp(
                                    40.0f
                                )
                            val height =
                                ScreenUtils.getScreenHeight() - fingerDrawable!!.intrinsicHeight
                            lockCanvas.translate(width.toFloat(), height.toFloat())
                            fingerDrawable!!.draw(lockCanvas)
                            lockCanvas.restore()
                            drawHolder!!.unlockCanvasAndPost(lockCanvas)
                        }
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }

            /**
             * Stores the holder and registers this view as its callback, so surfaceDestroyed below
             * can release the animation. It then draws one frame: the background with the finger
             * guide in preview, or the full overlay otherwise.
             */
            fun attachAndDraw() {
                try {
                    drawHolder = holder
                    if (drawHolder == null) return
                    drawHolder!!.addCallback(this)
                    val lockCanvas = drawHolder!!.lockCanvas() ?: return
                    if (isPreview) {
                        trackAppEntry("动态壁纸", "壁纸设置页展示")
                        wallpaperBitmap = WallpaperBitmapCache.getBitmap()
                        lockCanvas.drawBitmap(wallpaperBitmap!!, 0.0f, 0.0f, null)
                        drawFingerGuide(lockCanvas)
                    }
                    if (!isPreview) {
                        drawOverlay(lockCanvas)
                    }
                    drawHolder!!.unlockCanvasAndPost(lockCanvas)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, i: Int, i2: Int, i3: Int) {
            }

            /**
             * Stops and drops the animation, so onFingerFrame no longer fires for this surface.
             */
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                val drawable = fingerDrawable
                if (drawable != null) {
                    drawable.cancelAnimation()
                    drawable.clearComposition()
                    fingerDrawable = null
                }
            }
        }
    }

    companion object {
        @JvmField
        val touchMarginPx = DensityUtils.dp(8.0f)

        /**
         * A bounds-only pass reads the image width. The second pass sets inDensity to that width
         * and inTargetDensity to DensityUtils.dp(dp), so BitmapFactory scales both sides by their
         * ratio. For example, a 120-pixel-wide bounds result with a 60 target halves the width and
         * height.
         */
        fun decodeScaledBitmap(
            service: LiveWallpaperService, resId: Int, dp: Int
        ): Bitmap {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeResource(service.resources, resId, options)
            options.inJustDecodeBounds = false
            options.inDensity = options.outWidth
            options.inTargetDensity = DensityUtils.dp(dp)
            return BitmapFactory.decodeResource(service.resources, resId, options)
        }
    }
}
