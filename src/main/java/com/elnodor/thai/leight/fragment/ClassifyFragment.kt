/*
 * Builds a category screen with a top bar that shows the network and device names, shortcut
 * buttons for connecting, pictures, video, audio and local video, and a two-page pager switched by
 * two tab buttons. Each shortcut stores a numeric code in pendingRequest and calls
 * runPendingAction. handlePendingRequest later reads that code, performs the matching step and
 * resets it to -1. Picture and video picks go through pickerLauncher, whose result callback uses
 * the request code set at launch to choose between the image screen and the video screen. The
 * picture, video and audio buttons first run the connection check and stop with a toast when App
 * reports no connection.
 */
package com.elnodor.thai.leight.fragment

import android.Manifest
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.elnodor.thai.leight.App
import com.elnodor.thai.leight.MainActivity
import com.elnodor.thai.leight.R
import com.elnodor.thai.leight.activity.AudioTPActivity
import com.elnodor.thai.leight.activity.ImageTPActivity
import com.elnodor.thai.leight.activity.LocalVideoActivity
import com.elnodor.thai.leight.activity.VideoTPActivity
import com.elnodor.thai.leight.base.BaseFragment
import com.elnodor.thai.leight.entity.PickerMediaParameter
import com.elnodor.thai.leight.page.PageItem
import com.elnodor.thai.leight.db.DeviceInfo
import com.elnodor.thai.leight.db.PermissionHelper
import com.elnodor.thai.leight.view.PickerMediaContract
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import org.jetbrains.anko.startActivity

class ClassifyFragment : BaseFragment() {
    /**
     * Stays null until initView registers it; the launch calls use ?. so a picture or video
     * request made before then is dropped silently.
     */
    private var pickerLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
    private lateinit var pages: ArrayList<PageItem>
    /**
     * -1 means nothing is pending; 1, 2, 3, 5 and 6 stand for connection check, picture pick,
     * video pick, audio screen and local video screen.
     */
    private var pendingRequest = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_tp
    }

    override fun handlePendingRequest() {
        super.handlePendingRequest()
        // Posting to the top bar defers the work to the view's message queue, so it runs after the
        // current callback returns rather than inside it.
        requireView().findViewById<QMUITopBarLayout>(R.id.topbar_classify).post {
            if (pendingRequest != -1) {
                when (pendingRequest) {
                    1 -> {
                        (mActivity as MainActivity).checkConnection()
                    }
                    2 -> {
                        // Request code 1 is matched in the pickerLauncher callback to open
                        // ImageTPActivity; up to 20 pictures may be chosen.
                        pickerLauncher?.launch(PickerMediaParameter().picture().max(20).requestCode(1))
                    }
                    3 -> {
                        // Request code 2 routes the result to VideoTPActivity; only one video may
                        // be chosen.
                        pickerLauncher?.launch(PickerMediaParameter().video().max(1).requestCode(2))
                    }
                    5 -> {
                        requireActivity().startActivity<AudioTPActivity>()
                    }
                    6 -> {
                        // The local video screen opens only from onGranted; the callback shown has
                        // no branch for denial, so nothing happens then.
                        PermissionHelper.requestPermission(requireActivity(), object :
                            PermissionHelper.Callback {
                            override fun onGranted() {
                                requireActivity().startActivity<LocalVideoActivity>()
                            }
                        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    }
                }
                //重置
                pendingRequest = -1
            }
        }
    }

    override fun initView() {
        requireView().findViewById<QMUITopBarLayout>(R.id.topbar_classify).setTitle("精彩分类")
        val wifiNameView = requireView().findViewById<TextView>(R.id.tv_network_name)
        val layoutParam = wifiNameView.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the label below the status bar plus 8 dp; for example, a 75 px status bar at 3x
        // density gives 75 + 24 = 99 px.
        layoutParam.topMargin =
            QMUIDisplayHelper.getStatusBarHeight(mContext) + QMUIDisplayHelper.dp2px(mContext, 8)
        // Assigning layoutParams back makes the view apply the changed margin.
        requireView().findViewById<TextView>(R.id.tv_network_name).layoutParams = layoutParam
        // The connect icon queues code 1 without the connection precheck that the media buttons
        // use.
        requireView().findViewById<ImageView>(R.id.iv_connect).setOnClickListener {
            pendingRequest = 1
            runPendingAction()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_picture).setOnClickListener {
            (mActivity as MainActivity).checkConnection()
            // isConnected is read right after checkConnection; when it is false the click ends
            // with a toast and pendingRequest keeps its previous value.
            if (!App.getInstance().isConnected) {
                ToastUtils.showShort("请先连接设备")
                return@setOnClickListener
            }
            pendingRequest = 2
            runPendingAction()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_video).setOnClickListener {
            (mActivity as MainActivity).checkConnection()
            if (!App.getInstance().isConnected) {
                ToastUtils.showShort("请先连接设备")
                return@setOnClickListener
            }
            pendingRequest = 3
            runPendingAction()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_audio).setOnClickListener {
            (mActivity as MainActivity).checkConnection()
            if (!App.getInstance().isConnected) {
                ToastUtils.showShort("请先连接设备")
                return@setOnClickListener
            }
            pendingRequest = 5
            runPendingAction()
        }
        // Local video skips the connection check and depends only on the storage permission
        // requested in handlePendingRequest.
        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_local_video).setOnClickListener {
            pendingRequest = 6
            runPendingAction()
        }
        // The Activity Result API requires registration before the fragment reaches STARTED, so it
        // cannot be deferred to a click handler.
        pickerLauncher = registerForActivityResult(PickerMediaContract()) {
            // Only a completed pick is acted on, and any request code other than 1 or 2 is
            // ignored.
            if (it.isPicker) {
                if (it.requestCode == 1) {
                    requireActivity().startActivity<ImageTPActivity>("MODEL_LIST" to it.resultData)

                } else if (it.requestCode == 2) {
                    requireActivity().startActivity<VideoTPActivity>("MODEL_LIST" to it.resultData)

                }
            }
        }
        // These labels are refreshed again in onResume, so a network change made while away shows
        // on return.
        requireView().findViewById<TextView>(R.id.tv_network_name).text =
            "网络：${DeviceInfo.getNetworkName(mContext)}"
        requireView().findViewById<TextView>(R.id.device).text =
            "本机：${DeviceInfo.getDeviceName()}"
        initPages()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(R.id.tv_network_name).text =
            "当前网络：${DeviceInfo.getNetworkName(mContext)}"
        requireView().findViewById<TextView>(R.id.device).text =
            "本机：${DeviceInfo.getDeviceName()}"
    }

    /**
     * The pages list is created here and owned by the adapter. Page 0 is TypeFragment and page 1
     * is TypeFragment2, matching the btn_tv and btn_movie tabs below.
     */
    private fun initPages() {
        pages = arrayListOf()

        pages.add(TypeFragment())
        pages.add(TypeFragment2())
        requireView().findViewById<QMUIViewPager>(R.id.pager)
            .adapter = ClassifyPagerAdapter(childFragmentManager, pages)
        // With swiping off, only the two tab buttons change the page.
        requireView().findViewById<QMUIViewPager>(R.id.pager).setSwipeable(false)
        requireView().findViewById<QMUIViewPager>(R.id.pager).addOnPageChangeListener(
            EmptyPageListener()
        )
        // Each tab colours itself white and the other tab beige, shows only its own indicator
        // image, and jumps to its page without animation.
        requireView().findViewById<Button>(R.id.btn_tv).setOnClickListener {
            requireView().findViewById<Button>(R.id.btn_tv)
                .setTextColor(Color.parseColor("#FFFFFF"))
            requireView().findViewById<Button>(R.id.btn_movie)
                .setTextColor(Color.parseColor("#F0DFBB"))
            requireView().findViewById<ImageView>(R.id.iv_tv).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_movie).visibility = View.GONE
            requireView().findViewById<QMUIViewPager>(R.id.pager).setCurrentItem(
                0,
                false
            )
        }
        requireView().findViewById<Button>(R.id.btn_movie).setOnClickListener {
            requireView().findViewById<Button>(R.id.btn_movie)
                .setTextColor(Color.parseColor("#FFFFFF"))
            requireView().findViewById<Button>(R.id.btn_tv)
                .setTextColor(Color.parseColor("#F0DFBB"))
            requireView().findViewById<ImageView>(R.id.iv_tv).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_movie).visibility = View.VISIBLE
            requireView().findViewById<QMUIViewPager>(R.id.pager).setCurrentItem(
                1,
                false
            )
        }
    }


    /**
     * Hands out the same fragment instances kept in pages; position must be between 0 and size -
     * 1.
     */
    private class ClassifyPagerAdapter(fm: FragmentManager, private val pages: List<PageItem>) :
        FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return pages[position]
        }

        override fun getCount(): Int {
            return pages.size
        }

    }

    /**
     * Every callback is a no-op, so registering it changes nothing.
     */
    class EmptyPageListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
}
