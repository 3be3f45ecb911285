/*
 * Static helpers that turn an Imdl match into display values, choosing a branch by sportId: 1
 * takes the football branch and any other value the basketball branch. For sport 1 the home side
 * is on the left and the away side on the right. Otherwise the sides swap, and names, logos, score
 * and red cards all follow that swap. Status checks hand the code from getS to FbUtils or BBUtils,
 * and labels come from CompEnum or BBCompEnum.
 */
package com.sysanix.live.group.service;

import com.sysanix.live.commom.constant.BBCompEnum;
import com.sysanix.live.commom.constant.CompEnum;
import com.sysanix.live.commom.util.BBUtils;
import com.sysanix.live.score.football.entity.Imdl;
import com.sysanix.live.score.football.service.FootballService;
import com.sysanix.live.score.football.util.FbUtils;
import com.sysanix.live.utils.DateUtils;

public class HotService {

    public static String getLeftName(Imdl entity) {
        return entity.getSportId() == 1 ? entity.getH() : entity.getA();
    }

    public static String getRightName(Imdl entity) {
        return entity.getSportId() == 1 ? entity.getA() : entity.getH();
    }

    public static String getLeftLogo(Imdl entity) {
        return entity.getSportId() == 1 ? entity.getHomeLogo() : entity.getAwayLogo();
    }

    public static String getRightLogo(Imdl entity) {
        return entity.getSportId() == 1 ? entity.getAwayLogo() : entity.getHomeLogo();
    }

    public static boolean isAllNoStart(Imdl entity) {
        return entity.getSportId() == 1 ? FbUtils.isAllNoStart(entity.getS()) : BBUtils.isAllNoStart(entity.getS());
    }

    public static boolean isStarting(Imdl entity) {
        return entity.getSportId() == 1 ? FbUtils.isStarting(entity.getS()) : BBUtils.isStarting(entity.getS());
    }

    /**
     * Football returns the minutes string unchanged. Otherwise it returns the status label plus
     * the formatted progress time, except for statuses 3, 5 and 7, which show the label alone.
     * Example: status 4 gives the label, a space, then DateUtils.long2Time of the progress time.
     */
    public static String getTime(Imdl entity) {
        if (entity.getSportId() == 1) {
            return entity.getMinutes();
        } else {
            if (entity.getS() == 3 || entity.getS() == 5 || entity.getS() == 7) {
                return BBCompEnum.getValueByKey(entity.getS());
            }
            return BBCompEnum.getValueByKey(entity.getS()) + " " + DateUtils.long2Time(entity.getProgressTime());
        }
    }

    public static String getStatus(Imdl entity) {
        return entity.getSportId() == 1 ? CompEnum.getValueByKey(entity.getS()) : BBCompEnum.getValueByKey(entity.getS());
    }

    public static boolean isNormalNoStart(Imdl entity) {
        // Status 8 for sport 1, or 10 otherwise, also counts here; these are the same codes
        // isFinish treats as finished.
        return entity.getSportId() == 1 ? FbUtils.isNormalNoStart(entity.getS()) || entity.getS() == 8 : BBUtils.isNormalNoStart(entity.getS()) || entity.getS() == 10;
    }

    public static boolean isExceptionNoStart(Imdl entity) {
        return entity.getSportId() == 1 ? FbUtils.isExceptionNoStart(entity.getS()) : BBUtils.isExceptionNoStart(entity.getS());
    }

    public static boolean isFinish(Imdl entity) {
        return entity.getSportId() == 1 ? entity.getS() == 8 : entity.getS() == 10;
    }

    public static String getTotalScore(Imdl entity) {
        // Example: sport 1 with hs 2 and as 1 gives "2-1". For another sport the same numbers give
        // "1-2", away first, matching the left/right swap.
        return entity.getSportId() == 1 ? entity.getHs() + "-" + entity.getAs() : entity.getAs() + "-" + entity.getHs();
    }

    public static String getLeftRedCard(Imdl entity) {
        return entity.getSportId() == 1 ? String.valueOf(entity.getHr()) : String.valueOf(entity.getAr());
    }

    public static String getRightRedCard(Imdl entity) {
        return entity.getSportId() == 1 ? String.valueOf(entity.getAr()) : String.valueOf(entity.getHr());
    }

    public static String getRanking(Imdl entity) {
        // Football ranks by getAyr, while other sports always pass the same fixed literal.
        return entity.getSportId() == 1 ? FootballService.getRanking(entity.getAyr()) : FootballService.getRanking("主");
    }
}
