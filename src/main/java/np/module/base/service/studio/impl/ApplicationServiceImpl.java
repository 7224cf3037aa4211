/*
 * Handles studio join applications: paged and filtered listing, detail view, save, and audit. The
 * listing and detail paths resolve teacher, auditor and applicant ids to names in one batch lookup
 * each, and the listing turns stored role codes into role names. The audit runs in one
 * transaction: it records the auditor, opinion and time, and on a first move to status "2" it
 * raises the studio's heir or clinical-talent count and adds the applicant as an active studio
 * user.
 */
package np.module.base.service.studio.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jodd.util.StringUtil;

import np.framework.common.pojo.PageResult;
import np.framework.common.util.object.BeanUtils;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;
import np.module.base.api.studio.dto.req.ApplicationListReqDTO;
import np.module.base.api.studio.dto.resp.ApplicationDetailRespDTO;
import np.module.base.api.studio.dto.resp.ApplicationListRespDTO;
import np.module.base.dal.dataobject.studio.ApplicationDO;
import np.module.base.dal.dataobject.studio.StudioDO;
import np.module.base.dal.mapper.studio.ApplicationMapper;
import np.module.base.enums.studio.StudioUserRoleEnum;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.studio.ApplicationService;
import np.module.base.service.studio.StudioService;
import np.module.base.service.studio.StudioUserService;
import np.module.system.api.systemResource.dto.ResourceRespDTO;
import np.module.system.controller.admin.studio.vo.ApplicationParamVO;
import np.module.system.dal.dataobject.systemResource.ResourceDO;
import np.module.system.service.systemResource.SystemResourceService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 入组申请体
 *
 */
@Service
public class ApplicationServiceImpl extends ServiceImpl<ApplicationMapper, ApplicationDO> implements ApplicationService {

    @Resource
    private ApplicationMapper applicationMapper;
    @Resource
    private HospitalUserService userService;
    @Resource
    private StudioService studioService;
    @Resource
    private SystemResourceService resourceService;
    @Resource
    private StudioUserService studioUserService;

    @Override
    public PageResult<ApplicationListRespDTO> getPageByParam(ApplicationListReqDTO reqDTO){
        ApplicationParamVO vo = BeanUtils.toBean(reqDTO, ApplicationParamVO.class);
        // The page is built from the request's pageNo and pageSize, and the mapper returns list
        // DTOs directly.
        Page<ApplicationListRespDTO> pageByParam = applicationMapper.getPageByParam(new Page<ApplicationListRespDTO>(reqDTO.getPageNo(),reqDTO.getPageSize()),vo);
        // A null page, null records or an empty record list all return PageResult.empty().
        if(pageByParam != null && pageByParam.getRecords() != null && !pageByParam.getRecords().isEmpty()){
            Set<String> userIds = new HashSet<>();
            // The set removes repeats, so a user who appears as both teacher and auditor is
            // fetched once.
            pageByParam.getRecords().stream().forEach(dto->{
                if(StringUtil.isNotEmpty(dto.getTeacherId())){
                    userIds.add(dto.getTeacherId());
                }
                if(StringUtil.isNotEmpty(dto.getAuditUserId())){
                    userIds.add(dto.getAuditUserId());
                }
            });
            Map<String, UserInfoRespDTO> map = userService.mapByIds(userIds.stream().toList());
            List<ApplicationListRespDTO> resultList = pageByParam.getRecords().stream().map(dto -> {
                if (StringUtil.isNotEmpty(dto.getTeacherId()) && map.containsKey(dto.getTeacherId())) {
                    dto.setTeacherName(map.get(dto.getTeacherId()).getName());
                }
                if (StringUtil.isNotEmpty(dto.getAuditUserId()) && map.containsKey(dto.getAuditUserId())) {
                    dto.setAuditUserName(map.get(dto.getAuditUserId()).getName());
                }
                // The stored enum constant name is replaced by its role name, for example "HEIR"
                // becomes HEIR.getRoleName(). Any value that matches no constant makes valueOf
                // throw IllegalArgumentException.
                if (StringUtil.isNotEmpty(dto.getRoleType())) {
                    dto.setRoleType(StudioUserRoleEnum.valueOf(dto.getRoleType()).getRoleName());
                }
                return dto;
            }).toList();
            return new PageResult<ApplicationListRespDTO>(resultList,pageByParam.getTotal());
        }

        return PageResult.empty();
    }

    @Override
    public List<ApplicationListRespDTO> listByParam(ApplicationParamVO paramVO){
        return applicationMapper.listByParam(paramVO);
    }

    @Override
    public ApplicationDetailRespDTO getApplicationById(String id){

        ApplicationDO byId = getById(id);
        if(byId == null){
            return null;
        }
        ApplicationDetailRespDTO dto = BeanUtils.toBean(byId, ApplicationDetailRespDTO.class);
        // studioId is passed as stored; the studio name stays unset when no studio is found.
        StudioDO studio = studioService.getById(byId.getStudioId());
        if(studio != null){
            dto.setStudioName(studio.getShortName());
        }
        // Up to three distinct ids are sent in one lookup; an id that is not found leaves its name
        // unset.
        Set<String> userIds = new HashSet<>();
        if(StringUtil.isNotEmpty(dto.getApplyUserId())){
            userIds.add(dto.getApplyUserId());
        }
        if(StringUtil.isNotEmpty(dto.getTeacherId())){
            userIds.add(dto.getTeacherId());
        }
        if(StringUtil.isNotEmpty(dto.getAuditUserId())){
            userIds.add(dto.getAuditUserId());
        }
        Map<String, UserInfoRespDTO> map = userService.mapByIds(userIds.stream().toList());
        if(StringUtil.isNotEmpty(dto.getApplyUserId()) && map.containsKey(dto.getApplyUserId())){
            dto.setApplyUserName(map.get(dto.getApplyUserId()).getName());
        }
        if(StringUtil.isNotEmpty(dto.getTeacherId()) && map.containsKey(dto.getTeacherId())){
            dto.setTeacherName(map.get(dto.getTeacherId()).getName());
        }
        if(StringUtil.isNotEmpty(dto.getAuditUserId()) && map.containsKey(dto.getAuditUserId())){
            dto.setAuditUserName(map.get(dto.getAuditUserId()).getName());
        }
        // Only the id, name, path and format of the contract resource are copied into the
        // response.
        if(StringUtil.isNotEmpty(dto.getContractId())){
            ResourceDO resource = resourceService.getResource(dto.getContractId());
            if (resource != null) {
                ResourceRespDTO contract = new ResourceRespDTO();
                contract.setId(resource.getId());
                contract.setFileName(resource.getFileName());
                contract.setFilePath(resource.getFilePath());
                contract.setFileFormat(resource.getFileFormat());
                dto.setContract(contract);
            }
        }

        return dto;
    }

    @Override
    public Boolean saveOrUpdateApplication(ApplicationDetailRespDTO reqDTO){
        ApplicationDO ado= BeanUtils.toBean(reqDTO, ApplicationDO.class);
        // applyTime is reset to now on every save, including updates.
        ado.setApplyTime(LocalDateTime.now());
        if(StringUtil.isEmpty(reqDTO.getId())){
            ado.setId(IdUtil.fastSimpleUUID());
        }
        return saveOrUpdate(ado);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean auditApplication(ApplicationDetailRespDTO reqDTO){
        // A missing id, application or studio returns false before any field is changed or
        // written.
        if(StringUtil.isEmpty(reqDTO.getId())){
            return false;
        }
        ApplicationDO byId = getById(reqDTO.getId());
        if(byId == null){
            return false;
        }
        StudioDO studio = studioService.getById(byId.getStudioId());
        if(studio == null || StringUtil.isEmpty(studio.getId())){
            return false;
        }

        byId.setAuditUserId(reqDTO.getAuditUserId());
        byId.setAuditOpinion(reqDTO.getAuditOpinion());
        byId.setAuditTime(LocalDateTime.now());
        // an application approved before is not counted or joined again
        boolean approvedBefore = "2".equals(byId.getStatus());
        // The status is overwritten from the request after the prior value has been captured.
        // Prior "1" with request "2" adds the member; prior "2" with request "2" changes no count.
        byId.setStatus(reqDTO.getStatus());
        if("2".equals(reqDTO.getStatus()) && !approvedBefore){
            //处理工作室人员数量
            if(StudioUserRoleEnum.HEIR.name().equals(reqDTO.getStudentType())){
                studio.setHeirNum(studio.getHeirNum() + 1);
            }else if(StudioUserRoleEnum.CLINICAL_TALENTS.name().equals(reqDTO.getStudentType())){
                studio.setClinicalTalentsNum(studio.getClinicalTalentsNum() + 1);
            }
            studioService.updateById(studio);
            //录入工作室用户
            UserInfoRespDTO dto = new UserInfoRespDTO();
            dto.setId(byId.getApplyUserId());
            dto.setStatus("1");
            dto.setStudioId(studio.getId());
            dto.setRoleTypeEnum(StudioUserRoleEnum.valueOf(reqDTO.getStudentType()));
            // The applicant becomes an active ("1") studio user with the chosen role, and the
            // auditor's id is passed as the second argument.
            studioUserService.addOrUpdateStudioUser(dto,reqDTO.getAuditUserId());
        }


        // The application row is written last; with rollbackFor Exception, a failure here also
        // undoes the studio count and membership changes made above.
        return updateById(byId);
    }
    @Override
    public ApplicationDO getOneByParam(ApplicationParamVO paramVO) {
        return applicationMapper.getOneByParam(paramVO);
    }

}
