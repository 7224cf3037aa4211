package np.module.base.service.configDict;

/**
 * 数据字典业务层
 *
 */
public interface ConfigDictService {

}
