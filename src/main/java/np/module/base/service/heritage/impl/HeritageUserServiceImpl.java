/*
 * Keeps the heritage–user link rows in step with the members of the studio that a heritage item
 * belongs to. saveOrUpdateByHeritage loads the current links, compares them with the studio's
 * active clinical-talent and heir members, inserts links for new members, and deletes links for
 * users who are gone, along with duplicate rows. The remaining list methods pass their parameter
 * objects straight to mapper queries.
 */
package np.module.base.service.heritage.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xingyuv.http.util.StringUtil;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import np.module.base.api.studio.dto.HeritageUserDetailDTO;
import np.module.base.dal.dataobject.studio.HeritageLibDO;
import np.module.base.dal.dataobject.studio.HeritageUserDO;
import np.module.base.dal.dataobject.studio.StudioUserDO;
import np.module.base.dal.mapper.heritage.HeritageUserMapper;
import np.module.base.enums.studio.StudioUserRoleEnum;
import np.module.base.service.heritage.HeritageUserService;
import np.module.base.service.studio.StudioUserService;
import np.module.system.controller.admin.studio.vo.HeritageUserParamVO;
import np.module.system.controller.admin.studio.vo.StudioUserParamVO;

import org.springframework.stereotype.Service;

/**
 * 特色传承人员关系表Service实现类
 *
 */
@Service
public class HeritageUserServiceImpl extends ServiceImpl<HeritageUserMapper, HeritageUserDO> implements HeritageUserService {

    @Resource
    private StudioUserService studioUserService;

    @Resource
    private HeritageUserMapper heritageUserMapper;

    /**
     * An empty id gives an immutable empty list. The update wrapper serves here only as an
     * equality condition on heritageId.
     */
    @Override
    public List<HeritageUserDO> listByHeritage(String heritageId) {
        if (StringUtil.isEmpty(heritageId)) {
            return List.of();
        }
        return this.list(new LambdaUpdateWrapper<HeritageUserDO>()
                .eq(HeritageUserDO::getHeritageId, heritageId));
    }

    /**
     * Does nothing for a null heritage or one without an id.
     */
    @Override
    public void saveOrUpdateByHeritage(HeritageLibDO heritage) {
        if (heritage == null || StringUtil.isEmpty(heritage.getId())) {
            return;
        }
        List<HeritageUserDO> heritageUsers = this.listByHeritage(heritage.getId());
        Set<String> removedIds = new HashSet<>();
        Map<String, HeritageUserDO> existingByUser = new HashMap<>();
        // Keeps the first row per user and queues later rows for that user for deletion. For
        // example, rows A(u1), B(u1), C(u2) give existing {u1:A, u2:C} and removed {B}.
        for (HeritageUserDO hudo : heritageUsers) {
            if (existingByUser.containsKey(hudo.getUserId())) {
                removedIds.add(hudo.getId());
                continue;
            }
            existingByUser.put(hudo.getUserId(), hudo);
        }

        List<HeritageUserDO> newUsers = new ArrayList<>();
        // Without a studio id no members are fetched, so every remaining link is deleted below.
        if (StringUtil.isNotEmpty(heritage.getStudioId())) {
            // Only studio members with status "1" and role CLINICAL_TALENTS or HEIR count, each
            // user once.
            List<String> studioUserIds = studioUserService.listByParam(StudioUserParamVO
                            .builder()
                            .studioId(heritage.getStudioId())
                            .status("1")
                            .studioRoleList(List.of(StudioUserRoleEnum.CLINICAL_TALENTS.name(), StudioUserRoleEnum.HEIR.name()))
                            .build())
                    .stream()
                    .map(StudioUserDO::getUserId)
                    .distinct()
                    .toList();
            if (!studioUserIds.isEmpty()) {
                for (String userId : studioUserIds) {
                    // Continuing the example with studio members u2 and u3: u3 gets a new link
                    // with status "0" and the heritage's creator, and u2 is taken out of the map.
                    // That leaves A(u1), which joins the removals, giving {B, A}.
                    if (!existingByUser.containsKey(userId)) {
                        HeritageUserDO hudo = new HeritageUserDO();
                        hudo.setId(IdUtil.fastSimpleUUID());
                        hudo.setHeritageId(heritage.getId());
                        hudo.setUserId(userId);
                        hudo.setStatus("0");
                        hudo.setCreator(heritage.getCreator());
                        newUsers.add(hudo);
                    } else {
                        existingByUser.remove(userId);
                    }
                }
            }
        }
        if (!existingByUser.isEmpty()) {
            removedIds.addAll(existingByUser.values().stream().map(HeritageUserDO::getId).toList());
        }
        // Inserts run before deletes. Called from a transactional caller, both writes take part in
        // that caller's transaction.
        if (!newUsers.isEmpty()) {
            this.saveBatch(newUsers);
        }
        if (!removedIds.isEmpty()) {
            this.removeByIds(removedIds);
        }
    }

    /**
     * Filtering is done entirely by the mapper query for the given parameter object.
     */
    @Override
    public List<HeritageUserDO> listByParamVO(HeritageUserParamVO paramVO) {
        return heritageUserMapper.listByParamVO(paramVO);
    }

    @Override
    public List<HeritageUserDetailDTO> getDetailListByParamVO(HeritageUserParamVO paramVO) {
        return heritageUserMapper.getDetailListByParamVO(paramVO);
    }


}
