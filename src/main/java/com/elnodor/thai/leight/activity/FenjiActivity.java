/*
 * Reader for one episode out of a list passed in the intent. It shows a cover image, previous/next
 * buttons and a WebView with the episode's HTML. init reads the list and the position, then
 * initCurrentPage loads the cover and calls refreshPage. refreshPage sets the buttons, the title
 * and the content for currentPosition. The prev/next clicks change currentPosition and call
 * refreshPage again. loadContent cleans the HTML on a worker thread and hands the result back to
 * the main thread.
 */
package com.elnodor.thai.leight.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elnodor.thai.leight.R;
import com.elnodor.thai.leight.ad.AdActivity;
import com.elnodor.thai.leight.entity.JishuModel;
import com.elnodor.thai.leight.view.ProgressWebView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FenjiActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.img)
    ImageView iv_img;

    @BindView(R.id.pre)
    QMUIAlphaImageButton pre;

    @BindView(R.id.next)
    QMUIAlphaImageButton next;

    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * This is a zero-based index into items. refreshPage hides the buttons at either end, which
     * keeps button clicks within range.
     */
    private int currentPosition;//当前剧集
    private ArrayList<JishuModel> items;//剧集列表


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenji;
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(v->onBackClick(v));

        items = getIntent().getParcelableArrayListExtra("jujimodel");//所有剧集列表
        currentPosition = getIntent().getIntExtra("position", 1);//当前剧集在列表中的位置

        // With a null or empty list nothing is loaded, so only the top bar and the banner appear.
        if (items != null && items.size() > 0) {
            initCurrentPage();
        }

        loadBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void initCurrentPage() {

        String img = getIntent().getStringExtra("img");

        // With a single item there is nowhere to move, so both arrows are hidden.
        if (items.size() == 1) {
            pre.setVisibility(View.INVISIBLE);
            next.setVisibility(View.INVISIBLE);
        }
        Glide.with(mContext)
                .load(img)
                .placeholder(R.mipmap.ic_launcher)
                .into(iv_img);

        refreshPage();
    }


    /**
     * 刷新页面
     */
    private void refreshPage() {
        // Example: with 5 items, index 0 hides pre, index 4 hides next, and index 2 shows both.
        if (currentPosition == 0) {
            pre.setVisibility(View.INVISIBLE);
        } else {
            pre.setVisibility(View.VISIBLE);
        }

        if (currentPosition == items.size() - 1) {
            next.setVisibility(View.INVISIBLE);
        } else {
            next.setVisibility(View.VISIBLE);
        }

        topbar.setTitle(items.get(currentPosition).getTitle());
        loadContent(items.get(currentPosition).getContent());
    }


    @OnClick({R.id.pre, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pre:
                // Stepping back always leaves a later episode, so next becomes visible.
                // refreshPage then recomputes both buttons from the new index.
                currentPosition--;
                next.setVisibility(View.VISIBLE);
                break;
            case R.id.next:
                currentPosition++;
                pre.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        refreshPage();
    }


    private void onBackClick(View v) {
        finish();
    }

    private void loadContent(String content) {
        showLoading("加载中...");
        // Parsing runs on a worker thread. The finished HTML is posted back to the main thread,
        // because the WebView must be used there, and is dropped if another episode was opened
        // meanwhile.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Jsoup wraps the fragment in a full html/head/body document, and doc.html() later
                // returns that whole document.
                Document doc = Jsoup.parse(content);
                Elements imgs = doc.getElementsByTag("img");
                for (Element img : imgs) {
                    // The inline style is removed so that width 100% and height auto are not
                    // overridden, and images scale to the WebView's width.
                    img.removeAttr("style");
                    img.attr("width", "100%").attr("height", "auto");
                }

                Elements elements = doc.getElementsByTag("a");
                for (Element e : elements) {
                    // Dropping href leaves link text in place but stops taps from navigating away.
                    e.removeAttr("href");
                }

                // getElementsByClass returns an empty list when nothing matches, and remove() on
                // an empty list does nothing.
                Elements shares = doc.getElementsByClass("reply-read");
                if (shares != null) {
                    shares.remove();
                }

                final String html = doc.html();
                // Posting through a view runs the block on the main thread, where the WebView and
                // the loading indicator must be touched.
                iv_img.post(() -> {
                    if (!content.equals(items.get(currentPosition).getContent())) {
                        return;
                    }
                    hideLoading();
                    // With a null base URL, relative paths in the content are not resolved against
                    // any site.
                    webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                });
            }
        }.start();
    }

}
