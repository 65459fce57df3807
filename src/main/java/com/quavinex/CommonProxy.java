package com.quavinex;

/**
 * 服务端/通用代理。客户端专属逻辑放到 {@link com.quavinex.client.ClientProxy}。
 */
public class CommonProxy {

    /**
     * Does nothing here; the client override registers the HUD handler on the Forge event bus.
     */
    public void preInit() {
        // 客户端在此注册 HUD 事件等
    }

    public void init() {
    }

    /** 打开力量列表 GUI（仅客户端可用）。 */
    public void openPowerListGui() {
        // 服务端无操作
    }

    /** 打开结构罗盘 GUI（仅客户端可用）。 */
    public void openStructureCompassGui() {
        // 服务端无操作
    }

    /**
     * 应用客户端交互距离加成。
     * 服务端不会处理客户端 reach，因此必须在客户端实际调整 PlayerControllerMP。
     */
    public void applyClientReach(double distance) {
        // 服务端无操作
    }
}
