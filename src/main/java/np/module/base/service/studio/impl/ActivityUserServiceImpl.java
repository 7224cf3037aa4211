/*
 * Keeps the enrolment rows that link an activity to its students in line with the studio roster.
 * saveOrUpdateByActivity reads the current rows, adds rows for active clinical-talent and heir
 * members who have none, and deletes duplicate rows and rows for users no longer on the roster.
 * The activity service calls it before writing the activity, once the activity id is assigned. The
 * remaining methods are plain wrapper and mapper queries.
 */
package np.module.base.service.studio.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jodd.util.StringUtil;

import np.module.base.api.studio.dto.ActivityUserDetailDTO;
import np.module.base.dal.dataobject.studio.ActivityDO;
import np.module.base.dal.dataobject.studio.ActivityUserDO;
import np.module.base.dal.dataobject.studio.StudioUserDO;
import np.module.base.dal.mapper.studio.ActivityUserMapper;
import np.module.base.enums.studio.StudioUserRoleEnum;
import np.module.base.service.studio.ActivityUserService;
import np.module.base.service.studio.StudioUserService;
import np.module.system.controller.admin.studio.vo.ActivityUserParamVO;
import np.module.system.controller.admin.studio.vo.StudioUserParamVO;

import org.springframework.stereotype.Service;

/**
 * 活动学员体
 *
 */
@Service
public class ActivityUserServiceImpl extends ServiceImpl<ActivityUserMapper, ActivityUserDO> implements ActivityUserService {
    @Resource
    private StudioUserService studioUserService;
    @Resource
    private ActivityUserMapper activityUserMapper;

    @Override
    public List<ActivityUserDO> listByActivityId(String activityId){
        // An empty id returns an empty list without querying.
        if(StringUtil.isEmpty(activityId)){
            return List.of();
        }
        LambdaQueryWrapper<ActivityUserDO> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(ActivityUserDO::getActivityId,activityId);
        return list(wrapper);
    }

    @Override
    public void saveOrUpdateByActivity(ActivityDO activityDO){
        // A null activity or a blank id makes this a no-op.
        if(activityDO == null || StringUtil.isEmpty(activityDO.getId())){
            return;
        }
        List<ActivityUserDO> list = listByActivityId(activityDO.getId());
        Set<String> delUserId = new HashSet<>();
        Map<String, ActivityUserDO> userMap = new HashMap<>();
        // The first row per user is kept in userMap, and later rows for the same user are queued
        // for deletion. For example, rows r1(u1) and r2(u1) keep r1 and delete r2.
        for(ActivityUserDO audo:list){
            if(userMap.containsKey(audo.getUserId())){
                delUserId.add(audo.getId());
                continue;
            }
            userMap.put(audo.getUserId(),audo);
        }
        List<ActivityUserDO> saveList = new ArrayList<>();
        //工作室中在册的临床人才和继承人作为活动学员
        if(StringUtil.isNotEmpty(activityDO.getStudioId())){
            // Only members with status "1" in the two student roles count; distinct makes sure
            // each user gets at most one new row.
            List<String> studentIds = studioUserService.listByParam(StudioUserParamVO.builder().studioId(activityDO.getStudioId()).status("1").studioRoleList(List.of(StudioUserRoleEnum.CLINICAL_TALENTS.name(), StudioUserRoleEnum.HEIR.name())).build()).stream().map(StudioUserDO::getUserId).distinct().toList();
            if(!studentIds.isEmpty()){
                for(String s:studentIds){
                    // A user with no row gets a new one with status "0" and the activity's
                    // creator. A user who has a row is removed from userMap, so the map ends up
                    // holding only users who are off the roster.
                    if(!userMap.containsKey(s)){
                        ActivityUserDO audo = new ActivityUserDO();
                        audo.setId(IdUtil.fastSimpleUUID());
                        audo.setActivityId(activityDO.getId());
                        audo.setUserId(s);
                        audo.setStatus("0");
                        audo.setCreator(activityDO.getCreator());
                        saveList.add(audo);
                        continue;
                    }
                    userMap.remove(s);
                }
            }
        }
        // Leftover rows are deleted. For example, existing u1 and u2 against roster u2 and u3
        // inserts u3 and deletes u1; with no studio id, every existing row is deleted.
        if(!userMap.isEmpty()){
            delUserId.addAll(userMap.values().stream().map(ActivityUserDO::getId).toList());
        }
        if(!saveList.isEmpty()){
            this.saveBatch(saveList);
        }
        if(!delUserId.isEmpty()){
            removeByIds(delUserId);
        }
    }

    @Override
    public List<ActivityUserDO> listByParamVO(ActivityUserParamVO paramVO){
        return activityUserMapper.listByParamVO(paramVO);
    }

    @Override
    public  List<ActivityUserDetailDTO> getDetailListByParamVO(ActivityUserParamVO paramVO){
        return activityUserMapper.getDetailListByParamVO(paramVO);
    }

}
