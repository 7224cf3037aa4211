/*
 * Business error codes for this module. Each ErrorCode pairs a number with a message, and
 * ServiceExceptionUtil.exception turns it into the exception whose code callers and tests compare.
 * Codes are grouped by module in ranges such as 1_002_020_xxx for OAuth2. A message containing {}
 * is a template filled from the extra arguments passed to exception.
 */
package np.module.system.enums;

import np.framework.common.exception.ErrorCode;

/**
 * System 错误码枚举类
 *
 * system 系统，使用 1-002-000-000 段
 */
public interface ErrorCodeConstants {

    // ========== AUTH 模块 1-002-000-000 ==========
    ErrorCode AUTH_LOGIN_BAD_CREDENTIALS = new ErrorCode(1_002_000_000, "登录失败，账号密码不正确");
    ErrorCode AUTH_LOGIN_USER_DISABLED = new ErrorCode(1_002_000_001, "登录失败，账号被禁用");
    ErrorCode AUTH_LOGIN_ERROR_FROZEN = new ErrorCode(1_002_000_002, "登录失败，账号已被冻结，请稍后再试");
    /**
     * The {} takes the length of the freeze in minutes.
     */
    ErrorCode AUTH_LOGIN_ERROR_COUNT_FROZEN = new ErrorCode(1_002_000_003, "登录失败次数过多，账号冻结 {} 分钟");
    ErrorCode AUTH_NOT_LOGIN = new ErrorCode(1_002_000_004, "账号未登录");

    // ========== 用户模块 1-002-003-000 ==========
    ErrorCode USER_NOT_EXISTS = new ErrorCode(1_002_003_000, "用户不存在");
    ErrorCode USER_PASSWORD_FAILED = new ErrorCode(1_002_003_001, "用户密码校验失败");
    ErrorCode USER_CODE_IS_EMPTY = new ErrorCode(1_002_003_002, "工号不能为空");
    ErrorCode USER_CODE_EXISTS = new ErrorCode(1_002_003_003, "工号已经存在");

    // ========== OAuth2 模块 1-002-020-000 ==========
    ErrorCode OAUTH2_ACCESS_TOKEN_NOT_FOUND = new ErrorCode(1_002_020_000, "访问令牌不存在");
    ErrorCode OAUTH2_ACCESS_TOKEN_EXPIRED = new ErrorCode(1_002_020_001, "访问令牌已过期");
    ErrorCode OAUTH2_REFRESH_TOKEN_NOT_FOUND = new ErrorCode(1_002_020_002, "刷新令牌不存在");
    /**
     * Raised by refreshAccessToken only after the token's rows are deleted, so a retry gets
     * OAUTH2_REFRESH_TOKEN_NOT_FOUND.
     */
    ErrorCode OAUTH2_REFRESH_TOKEN_EXPIRED = new ErrorCode(1_002_020_003, "刷新令牌已过期");
    ErrorCode OAUTH2_CLIENT_ID_MISMATCH = new ErrorCode(1_002_020_004, "刷新令牌的客户端编号不正确");

    // ========== 字典数据 1-002-007-000 ==========
    ErrorCode DICT_DATA_NOT_EXISTS = new ErrorCode(1_002_007_000, "当前字典数据不存在");
    /**
     * The {} receives the entry's label from DictDataServiceImpl.
     */
    ErrorCode DICT_DATA_NOT_ENABLE = new ErrorCode(1_002_007_001, "字典数据({})不处于开启状态，不允许选择");

    // ========== 存储资源 1-002-030-000 ==========
    ErrorCode RESOURCE_NOT_EXISTS = new ErrorCode(1_002_030_000, "资源不存在");
    ErrorCode MINIO_INSERT_DB_FAIL = new ErrorCode(1_002_030_001, "资源保存失败");
    ErrorCode MINIO_UPDATE_DB_FAIL = new ErrorCode(1_002_030_002, "资源更新失败");

}
