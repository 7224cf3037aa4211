/*
 * Spring creates this bean and calls each @Value setter, copying configuration properties into
 * public static fields. Code can then read the fields without injection, but they stay null until
 * the bean is initialised. Both keys and the secret key default to an empty string when their
 * property is absent.
 */
package np.module.system.util.constants;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class Constant {
    /**
     * 默认初始密码
     */
    public static String INIT_PASSWORD;
    @Value("${app.init-password:a07221e85d7ae95819e325e532866de9}")
    public void setInitPassword(String initPassword) {
        INIT_PASSWORD = initPassword;
    }
    /**
     * 默认初始公钥
     */
    public static String INIT_PUBLIC_KEY;
    @Value("${app.init-public-key:}")
    public void setInitPublicKey(String initPublicKey) {
        INIT_PUBLIC_KEY = initPublicKey;
    }
    /**
     * 默认初始私钥
     */
    public static String INIT_PRIVATE_KEY;
    @Value("${app.init-private-key:}")
    public void setInitPrivateKey(String initPrivateKey) {
        INIT_PRIVATE_KEY = initPrivateKey;
    }
    /**
     * 敏感数据加密密钥
     */
    public static String SECRET_KEY;
    @Value("${app.secret-key:}")
    public void setSecretKey(String secretKey) {
        SECRET_KEY = secretKey;
    }
}
