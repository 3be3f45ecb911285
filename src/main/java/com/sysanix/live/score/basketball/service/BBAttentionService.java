/*
 * Keeps a local store of followed basketball matches, keyed by match id and held through
 * BbAttentionDao, and marks fetched matches as collected when a stored record exists. Inserts look
 * the id up first, so one match is stored at most once. getAttemtionCount joins every stored match
 * id into a comma-separated string, asks BasketballService for results of the attention request
 * type, and reports how many come back through AtCallback.
 */
package com.sysanix.live.score.basketball.service;

import com.sysanix.live.commom.constant.ScoreConst;
import com.sysanix.live.score.basketball.attention.dao.BbAttentionDao;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.score.basketball.imdl.entity.BBImdlRes;

import java.util.List;

public class BBAttentionService {


    /**
     * Passes the entity's getId value to the id-based overload, so the same duplicate check
     * applies.
     */
    public static void insert(BBImdlEntity imdlEntity) {
        insert(imdlEntity.getId());
    }

    /**
     * A new record is written only when find returns null, so calling this twice for one match
     * stores a single record.
     */
    public static void insert(int matchId) {
        BBImdlEntity imdl = BBAttentionService.find(matchId);
        if (imdl == null) {
            imdl = new BBImdlEntity();
            imdl.setMatchId(matchId);
            BbAttentionDao.insert(imdl);
        }
    }

    public static void delete(int matchId){
        BbAttentionDao.delete(matchId);
    }

    public static BBImdlEntity find(int matchId) {
        return BbAttentionDao.findById(matchId);
    }

    public static List<BBImdlEntity> findAll() {
        return BbAttentionDao.findAll();
    }

    /**
     * Each result is looked up by its own id; a match with no stored record keeps whatever collect
     * value it already had.
     */
    public static void addNativeAttemtion(BBImdlRes imdlRes) {
        for (int i = 0; i < imdlRes.getData().getResult().size(); i++) {
            BBImdlEntity find = BBAttentionService.find(imdlRes.getData().getResult().get(i).getId());
            if (find != null) {
                imdlRes.getData().getResult().get(i).setCollect(1);
            }
        }
    }

    /**
     * Every entity is marked without checking storage; a null or empty list is left alone.
     */
    public static void addNativeAttemtion(List<BBImdlEntity> imdls) {
        if (imdls != null && imdls.size() != 0) {
            for (int i = 0; i < imdls.size(); i++) {
                imdls.get(i).setCollect(1);
            }
        }
    }

    public static void nativeAttemtionRefreshToList(List<BBImdlEntity> dataList) {
        // The findAll result serves only as a guard: when nothing is stored, the per-item lookups
        // below are skipped.
        List<BBImdlEntity> atList = BBAttentionService.findAll();
        if (atList != null && atList.size() != 0
                && dataList != null && dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                BBImdlEntity find = BBAttentionService.find(dataList.get(i).getId());
                if (find != null) {
                    dataList.get(i).setCollect(1);
                }
            }
        }
    }

    /**
     * The count arrives asynchronously, and it is the size of the result list the server returns
     * for the joined ids, not the number of stored records.
     */
    public void getAttemtionCount(AtCallback callback) {
        List<BBImdlEntity> atList = BBAttentionService.findAll();
        String ids = null;
        StringBuilder builder = new StringBuilder();
        if (atList != null && atList.size() != 0) {

            for (BBImdlEntity entity : atList) {
                int matchId = entity.getMatchId();
                builder.append(matchId);
                builder.append(",");
            }
            // Drops the trailing comma: stored ids 12 and 34 build "12,34," and become "12,34".
            // With no stored records ids stays null, and the request is still sent.
            if (!builder.toString().equals("")) {
                ids = builder.substring(0, builder.length() - 1);
            }
        }

        BasketballService basketballService = new BasketballService();
        basketballService.getResults(ids, ScoreConst.REQ_TYPE_ATTENTION, null, res -> {

            // An exception while reading the response, such as a null data object, is reported as
            // 0, so the caller still gets a count.
            try {
                if (res.getData().getResult() != null && res.getData().getResult().size() != 0) {
                    callback.result(res.getData().getResult().size());
                } else {
                    callback.result(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.result(0);
            }
        });
    }

    public interface AtCallback {
        void result(int count);
    }
}
