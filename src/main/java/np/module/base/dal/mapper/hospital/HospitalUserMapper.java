/*
 * Reads hospital users by name match and id list, by job number, and through two mapped statements
 * that return UserInfoRespDTO rows, one of them paged.
 */
package np.module.base.dal.mapper.hospital;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;
import np.module.base.dal.dataobject.hospital.HospitalUserDO;
import np.module.system.controller.admin.hospital.vo.UserParamVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface HospitalUserMapper extends BaseMapper<HospitalUserDO> {

    /**
     * Name is a like match on userName and the id list restricts by primary key, with results
     * sorted newest created first.
     */
    default List<HospitalUserDO> listByParam(UserParamVO paramVO) {
        return selectList(new LambdaQueryWrapperX<HospitalUserDO>()
                .likeIfPresent(HospitalUserDO::getUserName, paramVO.getName())
                .inIfPresent(HospitalUserDO::getId, paramVO.getUserIds())
                .orderByDesc(HospitalUserDO::getCreateTime)
        );
    }

    List<UserInfoRespDTO> selectListByParam(@Param("paramVO")UserParamVO paramVO);

    /**
     * The argument is compared with the job number column. selectOne returns null when nothing
     * matches and throws if more than one row does.
     */
    default HospitalUserDO selectByJobNumber(String username) {
        return selectOne(new LambdaQueryWrapper<HospitalUserDO>()
                .eq(HospitalUserDO::getJobNumber,username));
    }

    /**
     * The Page passed first is the one MyBatis-Plus paginates, and the filter fields are read
     * under the name paramVO.
     */
    Page<UserInfoRespDTO> setPageByParam(Page<UserInfoRespDTO>page, @Param("paramVO")UserParamVO paramVO);
}
