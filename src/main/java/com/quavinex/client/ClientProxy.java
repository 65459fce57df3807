/*
 * Client side of the proxy: it registers the power HUD on the Forge event bus during pre-init,
 * opens the power list and structure compass screens, and writes a reach distance into the
 * client's player controller by reflection. The reach field is looked up once and cached, so later
 * calls only write the value.
 */
package com.quavinex.client;

import com.quavinex.CommonProxy;
import com.quavinex.client.gui.GuiPowerList;
import com.quavinex.client.gui.GuiStructureCompass;
import com.quavinex.client.hud.PowerHud;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;

/**
 * 客户端专属逻辑：HUD 注册、GUI 打开、客户端交互距离。
 */
public class ClientProxy extends CommonProxy {

    /**
     * Set by the first call that finds a float or double field holding a value from 4 to 6; it
     * stays null if nothing matches, so every later call scans again.
     */
    private java.lang.reflect.Field clientReachField;

    @Override
    public void preInit() {
        MinecraftForge.EVENT_BUS.register(new PowerHud());
    }

    @Override
    public void init() {
    }

    @Override
    public void openPowerListGui() {
        Minecraft.func_71410_x().func_147108_a(new GuiPowerList());
    }

    @Override
    public void openStructureCompassGui() {
        Minecraft.func_71410_x().func_147108_a(new GuiStructureCompass());
    }

    @Override
    public void applyClientReach(double distance) {
        // 反射查找 PlayerControllerMP 中取值在 4~6 之间的浮点字段，视为交互距离并写入
        try {
            net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.func_71410_x();
            // Returns with nothing changed when there is no client or no player controller yet;
            // any failure inside the try is swallowed, so this method never throws.
            if (mc == null || mc.field_71442_b == null) {
                return;
            }
            if (clientReachField == null) {
                for (java.lang.reflect.Field f : mc.field_71442_b.getClass().getDeclaredFields()) {
                    if (f.getType() == float.class || f.getType() == double.class) {
                        f.setAccessible(true);
                        Object val = f.get(mc.field_71442_b);
                        // Takes the first declared field, in reflection order, whose current value
                        // lies in [4, 6]; for example, a field holding 4.5 is taken and one
                        // holding 3.0 is skipped.
                        if (val instanceof Number && ((Number) val).doubleValue() >= 4.0 && ((Number) val).doubleValue() <= 6.0) {
                            clientReachField = f;
                            break;
                        }
                    }
                }
            }
            if (clientReachField != null) {
                // Writes using the field's own primitive type, so a distance of 5.5 becomes 5.5f
                // for a float field.
                if (clientReachField.getType() == float.class) {
                    clientReachField.setFloat(mc.field_71442_b, (float) distance);
                } else {
                    clientReachField.setDouble(mc.field_71442_b, distance);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
