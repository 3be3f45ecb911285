/*
 * Lets greenDAO store a list of ChannelRes.DataBean in a single string column. The list is
 * serialized to a JSON array with fastjson on write and parsed back into typed beans on read.
 */
package com.sysanix.live.commom.util;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.imformation.entity.ChannelRes;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class Level_Converter implements PropertyConverter<List<ChannelRes.DataBean>, String> {

    @Override
    public List<ChannelRes.DataBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue,ChannelRes.DataBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<ChannelRes.DataBean> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
