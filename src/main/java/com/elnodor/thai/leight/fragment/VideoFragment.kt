/*
 * Shows a vertical, swipe-driven feed of videos taken from AppData and plays one shared VideoView
 * inside whichever page is selected. A page-change listener tracks the swipe direction and pauses
 * or resumes PreloadManager around scrolling, and onPageSelected moves the player to the new page
 * through playVideoAt. Tapping the screen checks the device connection and then calls
 * runPendingAction, and handlePendingRequest opens TPActivity with the current video's path. An
 * EventBus MessageEvent starts playback when its position is 1 and pauses it otherwise.
 */
package com.elnodor.thai.leight.fragment

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import xyz.doikki.videoplayer.player.VideoView
import com.elnodor.thai.leight.App
import com.elnodor.thai.leight.MainActivity
import com.elnodor.thai.leight.R
import com.elnodor.thai.leight.activity.TPActivity
import com.elnodor.thai.leight.base.BaseFragment
import com.elnodor.thai.leight.entity.MessageEvent
import com.elnodor.thai.leight.entity.VideoModel
import com.elnodor.thai.leight.toktik.PreloadManager
import com.elnodor.thai.leight.toktik.TikTokController
import com.elnodor.thai.leight.toktik.VerticalViewPager
import com.elnodor.thai.leight.toktik.VideoViewHelper
import com.elnodor.thai.leight.toktik.TikTokPagerAdapter
import com.elnodor.thai.leight.db.AppData
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class VideoFragment : BaseFragment(), TikTokPagerAdapter.OnScreenClickListener {
    private lateinit var controller: TikTokController
    private lateinit var videoView: VideoView
    private lateinit var preloadManager: PreloadManager
    private var currentPos: Int = 0
    private lateinit var adapter: TikTokPagerAdapter
    private val videoList = ArrayList<VideoModel>()
    /**
     * True only until the first successful playVideoAt, which loads that first video paused
     * instead of starting it.
     */
    private var firstPlay: Boolean = true

    /**
     * Scans the pager's attached children for the ViewHolder at this position; if none is
     * attached, nothing changes and currentPos keeps its old value. The single VideoView is
     * released and detached from its old parent, then added at index 0 of the new container,
     * beneath that page's own views.
     */
    private fun playVideoAt(position: Int) {
        val len = requireView().findViewById<VerticalViewPager>(R.id.vvp_main3)
            .childCount
        for (i in 0 until len) {
            val rv =
                requireView().findViewById<VerticalViewPager>(R.id.vvp_main3)
                    .getChildAt(i)
            val holder = rv.tag as TikTokPagerAdapter.ViewHolder
            if (holder.position != position) {
                continue
            }
            videoView.release()
            VideoViewHelper.removeFromParent(videoView)
            val model = videoList[position]
            onVideoBind(model)
            // The URL comes from the preload cache lookup on the model's path, not from the path
            // itself.
            videoView.setUrl(preloadManager.getCachedUrl(model.path)) //设置视频地址
            controller.addControlComponent(holder.tiktokView, true)
            holder.container.addView(videoView, 0) // 添加 VideoView 到 item view 中
            if (firstPlay) {
                videoView.pause()
                firstPlay = false
            } else {
                videoView.start()
            }

            // currentPos changes only after a successful bind, and onPageSelected compares against
            // it to avoid rebinding the page that is already playing.
            currentPos = position
            break
        }
    }

    /**
     * 切换视频时的自定义操作
     */
    private fun onVideoBind(model: VideoModel) {}

    private fun initViewPager() {
        // addAll appends, so calling this again would duplicate the list.
        videoList.addAll(AppData.getVideos())
        adapter = TikTokPagerAdapter(videoList)
        adapter.setListener(this)
        requireView().findViewById<VerticalViewPager>(R.id.vvp_main3).adapter =
            adapter
        requireView().findViewById<VerticalViewPager>(R.id.vvp_main3).overScrollMode =
            View.OVER_SCROLL_NEVER //屏蔽滑到底部时候的波纹
        // Keeps up to 4 pages on each side attached, so playVideoAt can find nearby pages among
        // the child views.
        requireView().findViewById<VerticalViewPager>(R.id.vvp_main3).offscreenPageLimit =
            4
        requireView().findViewById<VerticalViewPager>(R.id.vvp_main3).setOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                private var lastPosition = 0
                private var scrollingBackward = false

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // The page shown when a drag starts becomes the reference for direction.
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        // For example, if a drag starts on page 3 and onPageScrolled reports
                        // position 2, scrollingBackward becomes true.
                        lastPosition =
                            requireView().findViewById<VerticalViewPager>(
                                R.id.vvp_main3
                            ).currentItem
                    }
                    // Preloading resumes only once scrolling settles to idle; dragging and
                    // settling pause it, both keyed on currentPos.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        preloadManager.resumePreload(currentPos, scrollingBackward)
                    } else {
                        preloadManager.pausePreload(currentPos, scrollingBackward)
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    if (position == lastPosition) {
                        return
                    }
                    scrollingBackward = position < lastPosition
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (position == currentPos) return
                    playVideoAt(position)
                }
            })
        // Posted so the pager has attached its first page views before playVideoAt(0) searches
        // them.
        requireView().findViewById<VerticalViewPager>(R.id.vvp_main3).post {
            // 加载第一条
            playVideoAt(0)
        }
    }

    override fun onScreenClick() {
        (mActivity as MainActivity).checkConnection()
        if (!App.getInstance().isConnected) {
            ToastUtils.showShort("请先连接设备")
            return
        }
        runPendingAction()
    }

    /**
     * Runs on the main thread as ThreadMode.MAIN requires, which is needed because it touches the
     * VideoView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent.position != 1) {
            videoView.pause()
        } else {
            videoView.start()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video
    }

    override fun initView() {
        requireView().findViewById<QMUITopBarLayout>(R.id.topbar_video).setTitle("热门视频")
        controller = TikTokController(context)
        videoView = AppData.createVideoView(context, controller)
        preloadManager = PreloadManager.getInstance(activity)
        initViewPager()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the register call in initView, so events stop before the
        // player is released.
        EventBus.getDefault().unregister(this)
        preloadManager.release()
        videoView.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
    }

    override fun handlePendingRequest() {
        super.handlePendingRequest()
        requireView().findViewById<VerticalViewPager>(R.id.vvp_main3).post {
            // currentPos is read when the posted block runs, so videoList must hold an item at
            // that index; TYPE 5 is passed along with the path.
            requireActivity().startActivity<TPActivity>(
                "path" to videoList[currentPos].path,
                "TYPE" to 5
            )
        }
    }
}
