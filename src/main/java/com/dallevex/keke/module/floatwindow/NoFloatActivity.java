package com.dallevex.keke.module.floatwindow;

/**  配置不需要浮窗的Activity界面 */
public interface NoFloatActivity {
}
