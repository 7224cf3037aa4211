/*
 * Reads and writes a user's education entries. Reads filter by user id and map rows to response
 * DTOs; writes map the DTO back to a row and let saveOrUpdate choose between insert and update.
 */
package np.module.base.service.hospital.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.List;

import jodd.util.StringUtil;

import np.framework.common.util.object.BeanUtils;
import np.module.base.api.hospital.dto.resp.user.UserEducationRespDTO;
import np.module.base.dal.dataobject.hospital.UserEducationDO;
import np.module.base.dal.mapper.hospital.UserEducationMapper;
import np.module.base.service.hospital.UserEducationService;

import org.springframework.stereotype.Service;

/**
 * @Description: 用户教育经历服务
 */
@Service
public class UserEducationServiceImpl extends ServiceImpl<UserEducationMapper, UserEducationDO> implements UserEducationService{

    @Override
    public List<UserEducationRespDTO> listByUserId(String userId) {
        // Newest entries come first, and an unknown user id yields an empty list.
        List<UserEducationDO> educationDOS =  list(new QueryWrapper<UserEducationDO>().lambda()
                .eq(UserEducationDO::getUserId, userId)
                .orderByDesc(UserEducationDO::getStartTime));

        return BeanUtils.toBean(educationDOS, UserEducationRespDTO.class);
    }

    @Override
    public Boolean addOrUpdateUserEducation(UserEducationRespDTO reqDTO) {
        UserEducationDO uedo = BeanUtils.toBean(reqDTO, UserEducationDO.class);
        // A request without an id gets a fresh hyphen-free UUID, so saveOrUpdate inserts. A
        // supplied id updates that row, or inserts if no row has it.
        if (StringUtil.isEmpty(reqDTO.getId())) {
            uedo.setId(IdUtil.fastSimpleUUID());
        }

        return saveOrUpdate(uedo);
    }
}
