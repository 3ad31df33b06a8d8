package com.brabevel.eventbus;

/**
 * 令牌过期
 */
public class TokenInValidEvent {
}
