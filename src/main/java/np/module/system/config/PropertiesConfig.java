/*
 * Binds the np.sys and np.user settings from the Spring environment into fields and exposes them
 * through getters. After injection, it logs the bound values once as JSON. The Environment is kept
 * and exposed through getEnv, so callers can read properties that are not bound here.
 */
package np.module.system.config;

import jakarta.annotation.PostConstruct;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
public class PropertiesConfig {

    private final Environment env;

    @Value("${np.sys.organ-code}")
    private String organCode;

    @Value("${np.sys.hospital-name}")
    private String hospitalName;

    @Value("${np.sys.encode-type}")
    private String encodeType;

    @Value("${np.user.init-password}")
    private String passwordDefault;

    @Value("${np.user.encrypted:false}")
    private boolean passwordEncrypted;

    private final static Logger LOG = LoggerFactory.getLogger(PropertiesConfig.class);

    public PropertiesConfig(Environment env) {
        this.env = env;
    }

    @PostConstruct
    void initialize() {
        // the initial password is kept out of the log
        LOG.info("initialized as {}", new ReflectionToStringBuilder(this, ToStringStyle.JSON_STYLE)
                .setExcludeFieldNames("passwordDefault").toString());
    }

    /**
     * The output includes every field, passwordDefault among them, so it is not the same as the
     * startup log line.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.JSON_STYLE);
    }

    public Environment getEnv() {
        return env;
    }

    public String getOrganCode() {
        return organCode;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getEncodeType() {
        return encodeType;
    }

    public String getPasswordDefault() {
        return passwordDefault;
    }

    public boolean isPasswordEncrypted() {
        return passwordEncrypted;
    }
}
