/*
 * Enforces a per-username lockout in Redis around the admin login method. Before login, a username
 * whose freeze key is still live is rejected. Around the call, each counted ServiceException
 * pushes a short-lived marker key onto a per-user list, and the live markers are counted against
 * ACCOUNT_LOCK_LOGIN_FAIL_TIMES. Reaching that limit writes the freeze key and clears the list. A
 * missing or non-positive setting disables both the check and the counting.
 */
package np.module.base.aop;

import static np.framework.common.exception.util.ServiceExceptionUtil.exception;
import static np.module.system.enums.ErrorCodeConstants.AUTH_LOGIN_ERROR_COUNT_FROZEN;
import static np.module.system.enums.ErrorCodeConstants.AUTH_LOGIN_ERROR_FROZEN;
import static np.module.system.enums.ErrorCodeConstants.AUTH_LOGIN_USER_DISABLED;

import np.framework.common.exception.ServiceException;
import np.module.base.factory.BaseConfigFactory;
import np.module.base.factory.BaseRedisFactory;
import np.module.system.controller.admin.auth.vo.AuthLoginReqVO;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class AdminAuthLoginAspect {

    /**
     * Lifetime of each failure marker, passed to set as is: 300 units, so only failures inside
     * that window count toward the limit.
     */
    private final long COUNT_EXPIRES_TIME = 5 * 60;
    /**
     * Multiplied by 60 before set, so the freeze key lives 1800 units of the same kind, while the
     * bare 30 goes into the frozen error message.
     */
    private final long FROZEN_EXPIRES_TIME_MINS = 30;

    @Pointcut("execution( * np.module.system.service.auth.AdminAuthServiceImpl.login(..))")
    public void loginAOP() {
    };

    // 帐号处于冻结期时拒绝登录
    @Before("loginAOP()")
    public void doBeforeLoginByPassword(JoinPoint joinPoint) {
        // The login's first argument must be an AuthLoginReqVO, or the cast fails before login
        // runs.
        AuthLoginReqVO loginReq = (AuthLoginReqVO) joinPoint.getArgs()[0];
        Long acctLockFailTimes = BaseConfigFactory.getLong("ACCOUNT_LOCK_LOGIN_FAIL_TIMES");
        if(acctLockFailTimes != null && acctLockFailTimes > 0){
            boolean isFrozen = BaseRedisFactory.isValid("login:error:frozen:" +  loginReq.getUsername());
            if (isFrozen) {
                throw exception(AUTH_LOGIN_ERROR_FROZEN);
            }
        }
    }

    
	@Around(value = "loginAOP()", argNames = "joinPoint")
	public Object around(ProceedingJoinPoint joinPoint) {
        AuthLoginReqVO loginReq = (AuthLoginReqVO) joinPoint.getArgs()[0];

		Object obj = null;
		try {
			obj = joinPoint.proceed();
		} catch (Throwable e) {
			// loginFailed
            if (e instanceof ServiceException ){
                    ServiceException exception = (ServiceException)e;

                // Frozen and disabled-user errors are rethrown unchanged, so they never add a
                // failure marker.
                if ( exception.getCode().equals(AUTH_LOGIN_ERROR_FROZEN.getCode()) ){
                    throw exception;
                }
                if ( exception.getCode().equals(AUTH_LOGIN_USER_DISABLED.getCode()) ){
                    throw exception;
                }

                Long acctLockFailTimes = BaseConfigFactory.getLong("ACCOUNT_LOCK_LOGIN_FAIL_TIMES");
                if(acctLockFailTimes != null && acctLockFailTimes > 0){
                    String userName    = loginReq.getUsername();
                    String monitorKey  = "login:error:count:" + userName;
                    // The millisecond suffix gives each failure its own key, so each one expires
                    // on its own while the list name stays fixed.
                    String monitorCntKey = monitorKey + System.currentTimeMillis();

                    BaseRedisFactory.leftPush(monitorKey, monitorCntKey);
                    BaseRedisFactory.set(monitorCntKey, "1", COUNT_EXPIRES_TIME);

                    int cnt = 0;
                    // Only entries still reported valid are counted; expired markers stay in the
                    // list but add nothing.
                    for (String key : BaseRedisFactory.range(monitorKey)){
                        if (BaseRedisFactory.isValid(key)) {
                            cnt++;
                        }
                    }
                    if( cnt >= acctLockFailTimes){
                        // 设置冻结标记
                        String frozenKey   = "login:error:frozen:" + userName;
                        BaseRedisFactory.set(frozenKey, "1", FROZEN_EXPIRES_TIME_MINS * 60);
                        
                        // 清空密码错误计数
                        BaseRedisFactory.delKey(monitorKey);

                        // 返回冻结错误信息
                        throw exception(AUTH_LOGIN_ERROR_COUNT_FROZEN, FROZEN_EXPIRES_TIME_MINS);
                    }

                    // Rethrows the same exception object with the remaining tries appended, e.g.
                    // limit 5 with 3 live markers appends 2.
                    exception.setMessage(exception.getMessage()+",剩余尝试次数："+ (acctLockFailTimes-cnt));
                    throw exception;
                }else{
                    throw exception;
                }

            }else{
                // Other throwables are wrapped unchecked and leave the counters untouched.
                throw new RuntimeException(e);
            }
		}
		return obj;
    }
    
    @AfterReturning(pointcut = "loginAOP()", returning = "result")
    public void doAfterLoginByPassword(JoinPoint joinPoint, Object result){
    }



}
