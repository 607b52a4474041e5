package biz.brarorex.pcng.service.device.autosetup.sharp;

import biz.brarorex.pcng.service.device.autosetup.AutoSetupParams;

/**
 * Auto-setup parameters of a Sharp device, written with the type name "SharpAutoSetupParams".
 * Jackson fills the inherited fields after the no-arg constructor runs.
 */
public class SharpAutoSetupParams extends AutoSetupParams {
}
