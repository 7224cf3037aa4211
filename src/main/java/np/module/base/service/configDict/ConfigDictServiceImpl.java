package np.module.base.service.configDict;

import org.springframework.stereotype.Service;
import org.springframework.validation.annotation.Validated;

/**
 * 数据字典业务层实现
 *
 */
@Service
@Validated
public class ConfigDictServiceImpl implements ConfigDictService {

}
