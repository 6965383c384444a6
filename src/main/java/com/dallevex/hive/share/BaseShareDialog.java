/*
 * Base sharing dialog. Each subclass supplies a ShareDelegate and handles items that are not
 * platforms. In setupContent this class attaches the delegate to the host activity, sets itself as
 * its listener and adds it as a lifecycle observer; onDestroy removes that observer. A selected
 * item goes to the delegate or to handleShareItem by its type, and the dialog then closes.
 */
package com.dallevex.hive.share;

import android.view.View;

import butterknife.OnClick;

import com.synolix.ox.ui.FragmentDialog;
import com.dallevex.hive.R;

public abstract class BaseShareDialog extends FragmentDialog implements ShareDelegate.OnShareListener {
    private ShareDelegate shareDelegate;

    @Override
    protected void setupContent(View root) {
        super.setupContent(root);
        // Created here and not at construction, so the delegate sees the activity and lifecycle
        // available once the content is set up.
        shareDelegate = createShareDelegate();
        shareDelegate.attachActivity(getActivity()).setListener(this);
        getLifecycleDelegate().addObserver(shareDelegate);
    }

    protected abstract ShareDelegate createShareDelegate();

    protected void onShareItemSelected(ShareItem item, int holderPosition) {
        // Every type built by createShareItem is positive (1, 2, 3, 5, 7, 8), so even copy-link
        // goes to setPlatform. Only items with type zero or below reach handleShareItem.
        if (item.type > 0) {
            shareDelegate.setPlatform(item.type);
        } else {
            handleShareItem(item, holderPosition);
        }
        // The dialog closes after either branch.
        dismiss();
    }

    protected abstract void handleShareItem(ShareItem item, int holderPosition);

    /**
     * The share outcome callbacks do nothing here; subclasses override them to react.
     */
    @Override
    public void onSuccess(int platform) {

    }

    @Override
    public void onFailure(int platform) {

    }

    @Override
    public void onCancel2(int platform) {

    }

    @OnClick(R.id.iv_close)
    public void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycleDelegate().removeObserver(shareDelegate);
    }

    /**
     * An unlisted type still returns an item carrying that type, with iconRes 0 and a null label.
     */
    public ShareItem createShareItem(int type) {
        ShareItem item = new ShareItem();
        item.type = type;
        switch (type) {
            case 1:
                item.iconRes = R.drawable.ic_share_qq;
                item.label = "QQ";
                break;
            case 7:
                item.iconRes = R.drawable.ic_share_qq_zone;
                item.label = "QQ空间";
                break;
            case 2:
                item.iconRes = R.drawable.ic_share_wechat;
                item.label = "微信";
                break;
            case 8:
                item.iconRes = R.drawable.ic_share_wechat_line;
                item.label = "朋友圈";
                break;
            case 5:
                item.iconRes = R.drawable.ic_share_weibo;
                item.label = "微博";
                break;
            case 3:
                item.iconRes = R.drawable.ic_share_copy_link;
                item.label = "复制链接";
                break;
            default:
        }
        return item;
    }

    /**
     * The fields are package-private, so only classes in this package can fill or read them.
     */
    public static class ShareItem {
        int type;
        int iconRes;
        String label;
    }
}
