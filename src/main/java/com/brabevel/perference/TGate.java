/*
 * Caches a JSON object of named switches in memory and mirrors it into the LOCAL_GATE config so it
 * survives restarts. set replaces both copies, and getValue loads the stored copy when nothing is
 * cached yet.
 */
package com.brabevel.perference;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 获取开关数据类
 */
public class TGate {
    private static JSONObject _gate;
    public static final String LOCAL_TOWORDS = "localTowords";
    public static final String NEWBIE_PROMPT = "newbiePrompt";
    public static final String NEWBIE_PROGRAM = "newbieProgram";

    public static void set(JSONObject gate) {
        // A null gate is ignored, so the previous switches stay in force.
        if (gate != null) {
            _gate = gate;
            LocalSetting.setConfig(LocalSetting.ConfigName.LOCAL_GATE,gate.toJSONString());
        }
    }
    private static void getLocal(){
        try {
            // A missing config yields "{}", an empty object, and a parse failure also becomes an
            // empty object.
            _gate = JSON.parseObject(LocalSetting.getDefConf(LocalSetting.ConfigName.LOCAL_GATE,"{}"));
        }catch (Exception e){
            _gate = new JSONObject();
        }
    }
    /**
     * 开关值为1时返回true；尚无开关数据时先从本地配置加载
     */
    public static boolean getValue(String name) {
        boolean result = false;
        if (_gate!=null && _gate.containsKey(name)) {
            // Only a value equal to 1 turns the switch on; 0, 2 or a key that is absent give
            // false.
            if(_gate.getLongValue(name)==1)
            {
                result = true;
            }
        } else if(_gate==null) {
            getLocal();
        }

        return result;
    }
}
