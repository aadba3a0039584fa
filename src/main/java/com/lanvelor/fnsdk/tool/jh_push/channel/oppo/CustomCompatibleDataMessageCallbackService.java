package com.lanvelor.fnsdk.tool.jh_push.channel.oppo;

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

/**
 自定义 CompatibleDataMessageCallbackService, 继承 SDK 提供的 CompatibleDataMessageCallbackService
 */
public class CustomCompatibleDataMessageCallbackService extends CompatibleDataMessageCallbackService {

}
