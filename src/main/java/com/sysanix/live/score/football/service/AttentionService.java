/*
 * Keeps the local table of followed match ids, reached through FbAttentionDao, in step with match
 * lists. The insert, delete, find and findAll wrappers work on that table. The addNativeAttemtion
 * and refresh methods set co to 1 on list items whose id is stored, and the updateAttention
 * methods write each item's co flag back as an insert or a delete. addNativeAttemtion_count
 * appends placeholder items for stored ids that a list lacks. getAttemtionCount sends the stored
 * ids to the server and reports how many results come back.
 */
package com.sysanix.live.score.football.service;

import com.sysanix.live.score.basketball.detail.entity.BBDTMain;
import com.sysanix.live.score.football.dao.FbAttentionDao;
import com.sysanix.live.score.football.entity.Attention;
import com.sysanix.live.score.football.entity.Imdl;
import com.sysanix.live.score.football.entity.ImdlRes;
import com.sysanix.live.score.football.entity.ResultsRes;

import java.util.List;

public class AttentionService {

    public static void insert(Imdl bean) {
        // Only the match id is kept; every insert overload ends in insert(int).
        insert(bean.getId());
    }

    public static void insert(ResultsRes.DataBean.ResultBean bean) {
        insert(bean.getId());
    }

    public static void insert(int id) {
        // A row holds just the match id, the value every lookup here compares against.
        Attention at = new Attention();
        at.setMatchId(id);
        FbAttentionDao.insert(at);
    }

    public static void delete(int id) {
        FbAttentionDao.delete(id);
    }

    public static Attention find(int id) {
        return FbAttentionDao.findById(id);
    }


    public static List<Attention> findAll() {
        return FbAttentionDao.findAll();
    }

    public static void insert(BBDTMain bean) {
    }


    /**
     * 添加本地关注信息
     *
     * @param bean
     */
    public static void addNativeAttemtion(ImdlRes bean) {
        // Each match costs one DAO lookup. The flag is only raised to 1 and never cleared, so a
        // match the server marks as followed stays followed.
        for (int i = 0; i < bean.getData().getMatchs().size(); i++) {
            // 数据未标记关注且关注表已存该ID时，标记为已关注
            if (bean.getData().getMatchs().get(i).getCo() != 1 && find(bean.getData().getMatchs().get(i).getId()) != null) {
                bean.getData().getMatchs().get(i).setCo(1);
            }
        }
    }

    /**
     * 添加本地关注信息
     *
     * @param list
     */
    public static void addNativeAttemtion(List<ResultsRes.DataBean.ResultBean> list) {
        List<Attention> alist = AttentionService.findAll();
        // With no stored rows the list is left untouched.
        if (alist != null && alist.size() != 0) {
            if (list.size() == 0) return;
            // Every item is checked against every stored row, so the cost grows with both sizes; a
            // stored id listed twice just sets co to 1 twice.
            for (int i = 0; i < list.size(); i++) {
                int matchId = list.get(i).getId();
                // 如果从本地数据库中找到了该关注，则把co设为1
                for (int j = 0; j < alist.size(); j++) {
                    Attention at = alist.get(j);
                    // Matches against Attention.getMatchId(), the value insert stores through
                    // setMatchId.
                    if (at.getMatchId() == matchId) {
                        list.get(i).setCo(1);
                    }
                }
            }

        }
    }

    /**
     * 根据本地关注表补全list中缺少的关注比赛
     *
     * @param list
     */
    public static void addNativeAttemtion_count(List<ResultsRes.DataBean.ResultBean> list) {
        List<Attention> alist = AttentionService.findAll();
        if (alist != null && alist.size() != 0) {
            // With an empty list, each stored id becomes a new item that carries only its id.
            if (list.size() == 0) {
                for (int i = 0; i < alist.size(); i++) {
                    Attention at = alist.get(i);
                    int matchId = at.getMatchId();

                    ResultsRes.DataBean.ResultBean bean = new ResultsRes.DataBean.ResultBean();
                    bean.setId(matchId);
                    list.add(bean);
                }
            } else {
                // Walks backwards so removing entry i does not shift the entries still to be
                // visited. Example: stored ids [5, 7, 9] and list ids [7] remove 7, so 5 and 9 are
                // appended.
                for (int i = alist.size() - 1; i >= 0; i--) {
                    Attention at = alist.get(i);
                    int matchId = at.getMatchId();
                    for (int j = 0; j < list.size(); j++) {
                        if (matchId == list.get(j).getId()) {
                            alist.remove(i);
                        }
                    }
                }
                // The stored ids left over are the ones missing from the list; each is appended as
                // an item carrying only its id.
                for (int i = 0; i < alist.size(); i++) {
                    Attention at = alist.get(i);
                    int matchId = at.getMatchId();

                    ResultsRes.DataBean.ResultBean bean = new ResultsRes.DataBean.ResultBean();
                    bean.setId(matchId);
                    list.add(bean);
                }
            }
        }
    }

    /**
     * 刷新列表中的关注信息
     *
     * @param list
     */
    public static void nativeAttemtionRefreshToList(List<ResultsRes.DataBean.ResultBean> list) {
        List<Attention> alist = findAll();
        // Nothing to do when either the stored table or the list is empty or null.
        if (alist == null || alist.size() == 0 || list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ResultsRes.DataBean.ResultBean bean = list.get(i);
            int matchId = bean.getId();
            // A direct DAO lookup per item, unlike addNativeAttemtion(List), which scans the whole
            // table.
            Attention at = find(matchId);
            if (at != null) {
                list.get(i).setCo(1);
            }
        }
    }


    /**
     * 按列表里的关注标记（co == 1）同步本地关注表
     *
     * @param list
     */
    public static void updateAttention(List<Imdl> list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Imdl bean = list.get(i);
            updateAttention(bean.getId(), bean.getCo());
        }
    }

    /**
     * 按关注列表里的关注标记（co == 1）同步本地关注表
     *
     * @param list
     */
    public static void updateAttention_attention(List<ResultsRes.DataBean.ResultBean> list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ResultsRes.DataBean.ResultBean bean = list.get(i);
            updateAttention(bean.getId(), bean.getCo());
        }
    }

    private static void updateAttention(int id, int co) {
        Attention at = find(id);
        // co 1 with no row inserts and co other than 1 with a row deletes; every other case is
        // left alone, so repeated syncs never add a duplicate row.
        if (co == 1 && at == null) {
            insert(id);
        } else if (co != 1 && at != null) {
            delete(id);
        }
    }

    /**
     * 获取关注数量
     */
    public void getAttemtionCount(final AtCallback callback) {
        List<Attention> alist = findAll();
        // Stored ids are joined with commas into one request parameter.
        StringBuilder param = new StringBuilder();
        String params = null;
        if (alist != null && alist.size() != 0) {
            for (int i = 0; i < alist.size(); i++) {
                int eventId = alist.get(i).getMatchId();
                param.append(eventId);
                param.append(",");
            }
            if (!param.toString().equals("")) {
                // Drops the trailing comma, so ids 3 and 8 become "3,8". When the table is empty,
                // params stays null.
                params = param.substring(0, param.length() - 1);
            }
        }

        // Type 2 together with the joined ids; the reported count is the number of results the
        // server returns, not the number of stored rows.
        new FootballService().getResults(params, 2, res -> {
            try {
                // A null or empty result reports 0, and any exception, such as a null reply, also
                // reports 0.
                if (res.getData().getResult() == null || res.getData().getResult().size() == 0) {
                    callback.result(0);
                } else {
                    callback.result(res.getData().getResult().size());
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.result(0);
            }
        });
    }

    private void setCountResult(List list, AtCallback callback) {
        // Stored ids missing from the list are added first, so the count covers both server and
        // local follows.
        addNativeAttemtion_count(list);
        if (list != null && list.size() != 0) {
            callback.result(list.size());
        } else {
            callback.result(0);
        }
    }


    /**
     * Receives the number of followed matches.
     */
    public interface AtCallback {
        void result(int num);
    }


}
