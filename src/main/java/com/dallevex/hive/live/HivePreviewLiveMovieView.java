/*
 * Preview card for movie-room lives, showing a row of audience avatars that shuffles left.
 * initView works out the slot geometry in pixels and fills the row from the init config. Attaching
 * schedules the PreviewAnimator runnable after one second, and that runnable keeps reposting
 * itself on the shared handler until detaching removes it. PreviewAnimator and
 * AvatarAnimatorListener read and write popAvatar, startX, avatarStep and userIndexes on this
 * view. Clicks on the more-movie entry report an event and open a dialog, and clicks on the live
 * view enter the room.
 */
package com.dallevex.hive.live;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.duowan.huyahive.InitConfig;
import com.duowan.huyahive.LivingInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.utils.Kits;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.util.AppConfig;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

public class HivePreviewLiveMovieView extends HivePreviewLiveView {

    @BindView(R.id.view_user_ll)
    RelativeLayout userll;
    @BindView(R.id.iv_user)
    ShapeableImageView userIv;
    @BindView(R.id.more_movie)
    LinearLayoutCompat moreMoviell;
    /**
     * PreviewAnimator sets this to the avatar leaving the left edge, and AvatarAnimatorListener
     * recycles it when the animation ends.
     */
    ShapeableImageView popAvatar = null;

    Runnable rotateTask;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the shuffle runs
     * there.
     */
    Handler handler = new Handler();
    /**
     * Slot pitch: a 24dp avatar plus a 10dp gap gives 34dp.
     */
    int avatarStep;
    int startX;
    /**
     * Indexes into the config's avatar list that are currently in use. Element 0 belongs to the
     * front avatar that fades in next.
     */
    ArrayList<Integer> userIndexes;
    private int screenWidth;
    private boolean detached;

    public HivePreviewLiveMovieView(@NonNull Context context) {
        super(context);

        // A single instance is kept so the exact Runnable that was posted can later be removed in
        // onDetachedFromWindow.
        rotateTask = new PreviewAnimator(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hive_live_movie_preview_layout;
    }


    /**
     * Picks distinct random avatar indexes, at most six, and places them on the six children in
     * turn, repeating them when there are fewer. The loop ends because it also stops at the list
     * size.
     */
    private void fillAudienceAvatars() {
        InitConfig initConfig = AppConfig.getInitConfig();
        if (initConfig == null) return;

        if (Kits.NonEmpty.check(initConfig.audienceAvatars)) {
            ArrayList<String> avatars = initConfig.audienceAvatars;
            Random random = new Random();
            userIndexes = new ArrayList<>();
            while (userIndexes.size() < avatars.size() && userIndexes.size() < 6) {
                int e = random.nextInt(avatars.size());
                if (!userIndexes.contains(e)) {
                    userIndexes.add(e);
                }
            }

            ShapeableImageView userView;
            for (int i = 0; i < 6; ++i) {
                userView = (ShapeableImageView) userll.getChildAt(i);
                if (i == 0) {
                    // Child 0 starts on slot 4, on top of child 5, so the first run's fade-in
                    // overlaps it there.
                    userView.setTranslationX(startX + avatarStep * 4);
                } else {
                    // Children 1 to 5 take slots 0 to 4, which are startX plus 0 to 4 steps.
                    userView.setTranslationX(startX + avatarStep * (i - 1));
                }
                // With three indexes, the children get elements 0, 1, 2, 0, 1, 2.
                int index = userIndexes.get(i % userIndexes.size());
                userView.setTag(index);
                LoaderFactory.getLoader().showGif(userView, avatars.get(index), R.drawable.bg_hive_default_color);
            }
        }
    }

    private void scheduleNextShuffle() {
        handler.postDelayed(rotateTask, 1000L);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        screenWidth = Kits.Dimens.getMetricsWidth();
        avatarStep = Kits.Dimens.dpToPx(34.0F);
        // Centres five 24dp avatars with four 10dp gaps. At 1080px wide and density 3: (1080 - 360
        // - 120) / 2 = 300px.
        startX = (screenWidth - Kits.Dimens.dpToPx(24.0F) * 5 - Kits.Dimens.dpToPx(10.0F) * 4) / 2;
        fillAudienceAvatars();
        moreMoviell.setOnClickListener(this);

        String liveBgImgUrl = AppConfig.getInitConfig().liveBgImgUrl;
        LoaderFactory.getLoader().showBitmap(liveBgIv, liveBgImgUrl);

        hyLiveView.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        // The first shuffle starts one second after attach. Each later one is posted by
        // PreviewAnimator itself.
        scheduleNextShuffle();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.more_movie) {
            Map param = getParam();
            param.put("indexpos", position+"");
            ReportUtil.reportWithProps("click/visit_entrance", "点击主播同看入口按钮", "首页", "放映厅/主播陪看入口", param);
            MoreMovieDialog.show(getActivity(), "首页","放映厅/主播陪看弹窗");
        }  else if (v.getId() == R.id.hy_live_view) {
            enterLiveRoom();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // Removes any pending post, which stops the self-reposting cycle.
        handler.removeCallbacks(rotateTask);
    }

    @Override
    public void setLivingInfo(LivingInfo livingInfo) {
        super.setLivingInfo(livingInfo);
        // The host's own face is shown in userIv, separate from the audience row.
        LoaderFactory.getLoader().showGifDefault(userIv, livingInfo.simpleUser.faceUrl);
    }
}
