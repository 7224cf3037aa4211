/*
 * Applies the same read and write pattern to a user's work history. Rows filtered by user id
 * become response DTOs, and a DTO becomes a row saved through saveOrUpdate.
 */
package np.module.base.service.hospital.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xingyuv.http.util.StringUtil;

import java.util.List;

import np.framework.common.util.object.BeanUtils;
import np.module.base.api.hospital.dto.resp.user.UserWorkRespDTO;
import np.module.base.dal.dataobject.hospital.UserWorkDO;
import np.module.base.dal.mapper.hospital.UserWorkMapper;
import np.module.base.service.hospital.UserWorkService;

import org.springframework.stereotype.Service;

/**
 * @Description: 用户工作经历服务
 */
@Service
public class UserWorkServiceImpl extends ServiceImpl<UserWorkMapper, UserWorkDO> implements UserWorkService{

    @Override
    public List<UserWorkRespDTO> listByUserId(String userId) {
        // Sorted by start time descending, so the most recent job comes first.
        List<UserWorkDO> workDOS =  list(new QueryWrapper<UserWorkDO>().lambda()
                .eq(UserWorkDO::getUserId, userId)
                .orderByDesc(UserWorkDO::getStartTime));
        return BeanUtils.toBean(workDOS, UserWorkRespDTO.class);
    }

    @Override
    public Boolean addOrUpdateUserWork(UserWorkRespDTO reqDTO) {
        UserWorkDO uwdo = BeanUtils.toBean(reqDTO, UserWorkDO.class);
        // A missing id gets a new hyphen-free UUID that no stored row has, so the save becomes an
        // insert. An existing id is updated in place.
        if (StringUtil.isEmpty(reqDTO.getId())) {
            uwdo.setId(IdUtil.fastSimpleUUID());
        }

        return saveOrUpdate(uwdo);
    }
}
