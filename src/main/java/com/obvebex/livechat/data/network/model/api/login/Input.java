package com.obvebex.livechat.data.network.model.api.login;

import java.io.Serializable;

/**
 * The input object of Extend. Nothing reads its contents.
 */
public class Input implements Serializable {
}
