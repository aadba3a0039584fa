package com.lanvelor.fnsdk.tool.jh_push.channel.oppo;

import com.heytap.msp.push.service.DataMessageCallbackService;

/**
 自定义 DataMessageCallbackService
 继承 SDK 提供的 DataMessageCallbackService
 */
public class CustomDataMessageCallbackService extends DataMessageCallbackService {

}
