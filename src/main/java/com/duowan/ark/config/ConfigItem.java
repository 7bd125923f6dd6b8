package com.duowan.ark.config;

import com.duowan.ark.Ark;
import com.duowan.ark.property.SettableValue;
import com.duowan.ark.util.ConfigStore;

/**
 * 这个类是用来使用{@link ConfigStore}时用来和它结合，
 * 所有配置变量都继承子它，保证了各种属性配置
 * 的修改都能保存在{@link ConfigStore}中
 */
public abstract class ConfigItem<T> extends SettableValue<T> {

    public ConfigItem(T def, String mark) {
        super(def, mark);
        // Runs after the SettableValue constructor, so the stored value replaces def before any
        // caller can read it.
        init(def, mark);
    }

    @Override
    public boolean set(T value) {
        boolean isUpdate = false;
        // Writes to the store only when super.set reports a change, so setting the current value
        // writes nothing.
        if (super.set(value)) {
            updateConfig(getConfig(), mMark, value);
            isUpdate = true;
        }
        return isUpdate;
    }

    /**
     * 构造函数中调用这个方法，初始化参数
     * @param def 默认值
     * @param mark 参数名
     */
    protected void init(T def, String mark) {
        // Calls super.set directly, so loading the stored value does not write it back.
        super.set(getConfigValue(getConfig(), mark, def));
    }
    
    private ConfigStore getConfig() {
        return Ark.getConfig();
    }
    
    /**
     * 这里完成不同参数类型的读取
     * @param config 由{@link Ark#getConfig()}获得
     * @param mark 参数名
     * @return 配置的值
     */
    protected abstract T getConfigValue(ConfigStore config, String mark, T def);
    
    /**
     * 当这个值更新时调用这个方法操作config进行存储
     * @param config 由{@link Ark#getConfig()}获得
     * @param mark 参数名
     * @param value 要存储的值
     */
    protected abstract void updateConfig(ConfigStore config, String mark, T value);
}
