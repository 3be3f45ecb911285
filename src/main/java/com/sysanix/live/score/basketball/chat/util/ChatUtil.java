/*
 * Formats user names for display and checks whether a name belongs to the logged-in user, masking
 * phone numbers in both.
 */
package com.sysanix.live.score.basketball.chat.util;

import com.sysanix.live.mine.login.entity.UserRes;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.mine.util.StringUtils;

public class ChatUtil {

    /**
     * A name that StringUtils.isPhone accepts keeps its first three and last four characters with
     * four asterisks between, so 12345678901 becomes 123****8901; any other name comes back
     * unchanged.
     */
    public static String getPhone(String name) {
        if (StringUtils.isPhone(name)) {
            return name.substring(0, 3) + "****" + name.substring(name.length() - 4);
        }
        return name;
    }

    /**
     * Matches by exact mobile, then exact nickname, then by masked form, so a name already shown
     * as 123****8901 still matches the stored full number 12345678901.
     */
    public static boolean isMyself(String name) {
        UserRes user = LoginService.getUser();
        if (name.equals(user.getData().getMobile())) {
            return true;
        }
        if (name.equals(user.getData().getNickName())) {
            return true;
        }
        if (StringUtils.isPhone(name) || user.getData().getMobile()!=null&&StringUtils.isPhone(user.getData().getMobile())) {
            // masking needs a known mobile and at least four characters on both sides
            if (user.getData().getMobile() != null && name.length() >= 4 && user.getData().getMobile().length() >= 4
                    && (name.substring(0, 3) + "****" + name.substring(name.length() - 4)).equals(user.getData().getMobile().substring(0, 3) + "****" + user.getData().getMobile().substring(user.getData().getMobile().length() - 4))) {
                return true;
            }
        }
        return false;
    }
}
