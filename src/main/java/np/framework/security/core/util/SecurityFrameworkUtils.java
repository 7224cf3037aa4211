/*
 * Resolves the current request's user id from its bearer token, using OAuth2TokenService fetched
 * with Hutool SpringUtil. The check variant raises AUTH_NOT_LOGIN when no token is sent.
 */
package np.framework.security.core.util;

import cn.hutool.extra.spring.SpringUtil;
import jakarta.servlet.http.HttpServletRequest;

import np.framework.common.exception.util.ServiceExceptionUtil;
import np.module.base.service.oauth2.OAuth2TokenService;
import np.module.system.enums.ErrorCodeConstants;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 安全服务工具类：当前请求的登录用户
 */
public class SecurityFrameworkUtils {

    public static final String AUTHORIZATION_BEARER = "Bearer";

    /**
     * 从当前请求的 Authorization: Bearer 头取访问令牌，校验后返回其用户编号；没有令牌时为 null
     */
    public static Long getLoginUserId() {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // Outside a web request, such as a scheduled task, there are no request attributes and the
        // result is null.
        if (attributes == null) {
            return null;
        }
        HttpServletRequest request = attributes.getRequest();
        String authorization = request.getHeader("Authorization");
        // The prefix check is case-sensitive and needs exactly "Bearer " with one space, so
        // "bearer abc" yields null.
        if (authorization == null || !authorization.startsWith(AUTHORIZATION_BEARER + " ")) {
            return null;
        }
        // Skips the 7 characters of "Bearer " and trims the rest, so "Bearer  abc " gives "abc".
        String token = authorization.substring(AUTHORIZATION_BEARER.length() + 1).trim();
        return SpringUtil.getBean(OAuth2TokenService.class).checkAccessToken(token).getUserId();
    }

    /**
     * 当前请求的登录用户编号；没有令牌时抛出 AUTH_NOT_LOGIN，令牌无效时抛出令牌的错误
     */
    public static Long checkLoginUserId() {
        Long userId = getLoginUserId();
        if (userId == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.AUTH_NOT_LOGIN);
        }
        return userId;
    }

}
