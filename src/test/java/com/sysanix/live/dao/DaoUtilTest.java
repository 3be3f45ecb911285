package com.sysanix.live.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sysanix.live.imformation.channel.dao.ChannelDao;
import com.sysanix.live.imformation.entity.ChannelRes;
import com.sysanix.live.mine.login.entity.AutoLogin;
import com.sysanix.live.mine.login.service.LoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The DAOs that DaoUtil hands out, on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DaoUtilTest {

    @Test
    public void channelCacheComesBackWithItsColumns() {
        ChannelRes res = new ChannelRes();
        res.setCode(200);
        List<ChannelRes.DataBean> data = new ArrayList<>();
        for (String name : new String[]{"推荐", "英超"}) {
            ChannelRes.DataBean bean = new ChannelRes.DataBean();
            bean.setColumnName(name);
            bean.setSportType(1);
            data.add(bean);
        }
        res.setData(data);

        // The same result is stored twice: the second call must replace the first, not add a row.
        ChannelDao.insertOrReplace(res);
        ChannelDao.insertOrReplace(res);

        List<ChannelRes> stored = ChannelDao.findAll();
        assertEquals(1, stored.size());
        assertEquals(200, stored.get(0).getCode());
        assertEquals(2, stored.get(0).getData().size());
        // The columns come back in the order they were stored, so the second name is at index 1.
        assertEquals("英超", stored.get(0).getData().get(1).getColumnName());
        assertEquals(1, stored.get(0).getData().get(1).getSportType());
    }

    @Test
    public void loginIsKeptAsOneRow() {
        // Two logins in a row: the second replaces the first, and only the latest phone and token
        // remain.
        LoginService.saveLoginStatus("13800000000", "token-1");
        LoginService.saveLoginStatus("13900000000", "token-2");

        List<AutoLogin> rows = DaoUtil.getDaoSession().getAutoLoginDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("13900000000", rows.get(0).getPhone());
        assertEquals("token-2", rows.get(0).getToken());
        assertNotNull(rows.get(0).getDate());
        // The service reads the same single row the DAO returned.
        assertEquals("token-2", LoginService.getLogin().getToken());
    }
}
