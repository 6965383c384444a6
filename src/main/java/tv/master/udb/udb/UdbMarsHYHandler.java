/*
 * Shows a long toast naming the extra verification step that a login needs, chosen by the strategy
 * code in an AuthEvent.NextVerify. Each code is tested in its own if with ==, so at most one toast
 * appears, and only for 1, 2, 4, 8, 16, 32 or 64. The Context argument is never read.
 */
package tv.master.udb.udb;

import android.content.Context;
import android.widget.Toast;

import com.synolix.ox.utils.Kits;
import com.dallevex.udb.R;
import com.sydarel.core.AuthEvent;

public class UdbMarsHYHandler {
    public static void showVerifyNeededToast(AuthEvent.NextVerify nextVerify, Context context) {

        // The codes are compared as whole values, not as bit flags. A combined value such as 9 (1
        // | 8) matches no branch and shows nothing.
        if (nextVerify.strategy == 1) {// 需要图片验证码
            Kits.ToastUtil.showToastWithDuration(Kits.Res.getStringById(R.string.udb_img_verify_needed), Toast.LENGTH_LONG);
        }

        if (nextVerify.strategy == 8) {// 短信验证码
            Kits.ToastUtil.showToastWithDuration(Kits.Res.getStringById(R.string.udb_sms_verify_needed), Toast.LENGTH_LONG);
        }

        if (nextVerify.strategy == 16) {// 交互验证码
            Kits.ToastUtil.showToastWithDuration(Kits.Res.getStringById(R.string.udb_interact_verify_needed), Toast.LENGTH_LONG);
        }

        if (nextVerify.strategy == 2) {// 手机令牌
            Kits.ToastUtil.showToastWithDuration(Kits.Res.getStringById(R.string.udb_mobile_token_verify_needed), Toast.LENGTH_LONG);
        }

        if (nextVerify.strategy == 4) {// 硬件令牌
            Kits.ToastUtil.showToastWithDuration(Kits.Res.getStringById(R.string.udb_hardware_verify_needed), Toast.LENGTH_LONG);
        }

        if (nextVerify.strategy == 32) {// 发短信验证码
            Kits.ToastUtil.showToastWithDuration(Kits.Res.getStringById(R.string.udb_send_sms_verify_needed), Toast.LENGTH_LONG);
        }

        // This branch shows a fixed literal, where every other branch looks up a localized string
        // resource.
        if (nextVerify.strategy == 64) {// 跳URL
            Kits.ToastUtil.showToastWithDuration("JUMP_URL", Toast.LENGTH_LONG);
        }
    }
}
