package com.obvebex.livechat.data.network.model.api.visit;

import com.obvebex.livechat.data.network.model.api.BaseResponse;

/**
 * Reply of an invitation: code (1000 on success) and msg.
 */
public class InviteResponse extends BaseResponse {
}
